/*
 * Base for the program's modal dialogs, owned by the main frame, with a panel jp for subclasses to
 * fill. Subclasses fill jp and then call finishOff, which sizes, places and shows the dialog.
 * Because the dialog is modal, that call returns only once the dialog is hidden. Closing the
 * window runs the lastCall hook before hiding.
 */
package com.zenrovik.grid;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

class ESDialog extends JDialog{
	boolean shown;
	JPanel jp;
	ESDialog(String msg){
		super (Bar.handle,msg,true);
		Bar.handle.repaint();
		jp=new JPanel();
		jp.setOpaque(true);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(jp,BorderLayout.CENTER);
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				lastCall();
				closeDialog();
				}
				});
		}
	void lastCall(){}
	void finishOff(){
		pack();
		Point p;
		Dimension e = getSize();
		Dimension f = Bar.handle.getSize();
		Dimension screen=GridBagger.screendim;
		// If the dialog is narrower than the frame and fits below the frame's top, it is centered
		// over the frame at that top edge. Otherwise it is centered on the screen and clipped to
		// the screen size.
		if(e.width < f.width && (e.height+(p=Bar.handle.getLocation()).y)<GridBagger.screendim.height)
			setLocation((f.width-e.width)/2+p.x,p.y);
		else{
			p=new Point();
			if(e.width>screen.width){
				p.x=0;
				e.width=screen.width;}
			else
				p.x = (screen.width - e.width)/2;
			if(e.height>screen.height){
				p.y=0;
				e.height=screen.height;
				}
			else
				p.y = (screen.height - e.height)/2;
			setLocation(p);
			setSize(e);
			}
		setVisible(true);
 		}
	void closeDialog(){
		setVisible(false);
		}
	}
