/*
 * Modal error message on a red panel with an icon and a Continue button. The button, or Enter
 * while it has focus, hides the dialog. Construction returns only after that, so callers create it
 * just for its effect.
 */
package com.zenrovik.grid;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;

class ESZap extends ESDialog implements KeyListener{
	ESZap(String msg){
		super(" A GridBagger error message.");
		jp.setBackground(Color.red);
		jp.setLayout(new FlowLayout());
		ESLabel a=new ESLabel("  "+msg+"  ");
		a.setIcon(new ImageIcon(ESUtils.getESURL("noway.jpg")));
		jp.add(a);
		LibButton b;
		jp.add(b=new LibButton("Continue"));
		b.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				closeDialog();}
			});
		b.addKeyListener(this);
		finishOff();
		b.requestFocus();
		}
	public void keyTyped(KeyEvent e){}
	public void keyReleased(KeyEvent e){}
	public void keyPressed(KeyEvent e){ if( e.getKeyCode() == KeyEvent.VK_ENTER )closeDialog();}
	}
