/*
 * Modal two-choice question. ask builds the dialog, whose constructor blocks in finishOff until a
 * button hides it. The clicked button is stored in the static result, and ask then compares it
 * with the first choice's button.
 */
package com.zenrovik.grid;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;

class ESQ extends ESDialog implements KeyListener,ActionListener{
	static LibButton result,c1,c2;
	ESQ(String msg,String choice1, String choice2){
		super(" A GridBagger question.");
		jp.setBackground(Color.cyan.brighter());
		jp.setLayout(new FlowLayout());
		ESLabel a=new ESLabel("  "+msg+"  ");
		a.setForeground(Color.black);
		a.setIcon(new ImageIcon(ESUtils.getESURL("qm.gif")));
		jp.add(a);
		jp.add(c1=new LibButton(choice1));
		c1.addActionListener(this);
		jp.add(c2=new LibButton(choice2));
		c2.addActionListener(this);
		finishOff();
		c1.addKeyListener(this);
		c1.requestFocus();
		}
	//returns true for option 1, false for option 2
	static boolean ask (String msg, String choice1, String choice2){
		// This returns only after the dialog is dismissed, because the constructor shows it
		// modally.
		new ESQ (msg,choice1,choice2);
		if (result==c1) return true;
		return false;
		}
	public void keyTyped(KeyEvent e){}
	public void keyReleased(KeyEvent e){}
	public void keyPressed(KeyEvent e){ if( e.getKeyCode() == KeyEvent.VK_ENTER )closeDialog();}
	public void actionPerformed(ActionEvent e){
		closeDialog();
		result=(LibButton)e.getSource();
		}
	}
