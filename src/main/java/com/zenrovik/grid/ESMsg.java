/*
 * Modal information message on a light magenta panel with an exclamation icon and a Continue
 * button. Clicking the button, or pressing Enter while it has focus, hides the dialog. The
 * constructor returns only after the message is dismissed.
 */
package com.zenrovik.grid;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;

class ESMsg extends ESDialog implements KeyListener{
	ESMsg(String msg){
		super(" A GridBagger message");
		jp.setBackground(Color.magenta.brighter());
		jp.setLayout(new FlowLayout());
		ESLabel a=new ESLabel("  "+msg+"  ");
		a.setForeground(Color.black);
		a.setIcon(new ImageIcon(ESUtils.getESURL("exclaim.gif")));
		jp.add(a);
		LibButton b;
		jp.add(b=new LibButton("Continue"));
		b.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ae){ closeDialog();}});
		b.addKeyListener(this);
		finishOff();
		b.requestFocus();
		}
	public void keyTyped(KeyEvent e){}
	public void keyReleased(KeyEvent e){}
	public void keyPressed(KeyEvent e){ if( e.getKeyCode() == KeyEvent.VK_ENTER )closeDialog();}
	}
