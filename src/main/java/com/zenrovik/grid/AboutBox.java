/*
 * Modal dialog that loads a document resource, found relative to this class, into a read-only
 * editor pane and shows it in a scroll pane, with a Continue button that hides the dialog. If
 * creating the editor pane from the URL throws, an error message is shown and the dialog is never
 * built or shown.
 */
package com.zenrovik.grid;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class AboutBox extends ESDialog implements ActionListener{
	final static String CONTINUE="Continue";
	AboutBox(String filename){
		super("About "+ESUtils.PRODUCT);
		jp.setLayout(new BorderLayout());
		URL u = getClass().getResource(filename);
		JEditorPane jp2=null;
		try {jp2 = new JEditorPane(u);}
		catch(Exception e){
			new ESZap("About not found");
			return;
			}
		jp2.setEditable(false);
		JScrollPane jsp=new JScrollPane();
		jsp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5),
			BorderFactory.createLoweredBevelBorder()));
		jsp.getViewport().add(jp2);
		jp.add(jsp,BorderLayout.CENTER);
		JPanel jp3=new JPanel();
		LibButton b;
		jp3.add(b=new LibButton(CONTINUE));
		b.addActionListener(this);

		jp3.setBorder(BorderFactory.createEtchedBorder());
		jp.add(jp3,BorderLayout.SOUTH);
		// The dialog takes two thirds of the screen each way and is then centered, so on a
		// 1200x900 screen it is 800x600 at (200,150).
		setSize(2*GridBagger.screendim.width/3,2*GridBagger.screendim.height/3);
		Dimension me=getSize();
		setLocation((GridBagger.screendim.width-me.width)/2,
			(GridBagger.screendim.height-me.height)/2);
		setVisible(true);
		}
	public void actionPerformed(ActionEvent e){
		closeDialog();
		}
	}
