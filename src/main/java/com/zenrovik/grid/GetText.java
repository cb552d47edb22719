/*
 * Prompts for one line of text in a small dialog and passes non-empty input to apply, which
 * subclasses override to act on it. Apply, Cancel and Enter in the field all go to
 * actionPerformed, and Escape closes the dialog without applying.
 */
package com.zenrovik.grid;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

class GetText extends ESDialog implements ActionListener,KeyListener {
   static String APPLY="Apply";
   static String CANCEL="Cancel";
   static String EMPTY="";
   JTextField tf;
   
   GetText(String title) {
      super(title);
      jp.setLayout(new FlowLayout());
      tf=new JTextField(EMPTY,25);
      tf.setFont(ESUtils.MSG_FONT);
      jp.add(tf);
      
      tf.addKeyListener(this);
      tf.addActionListener(this);
      
      LibButton b=new LibButton(APPLY);
      b.addActionListener(this);
      jp.add(b);
      b=new LibButton(CANCEL);
      b.addActionListener(this);
      jp.add(b);
      
      finishOff();
      // Focus is requested after finishOff, so typing goes straight into the field.
      tf.requestFocus();
   }
   
   public void actionPerformed(ActionEvent ae) {
      // The dialog is closed before the command is checked, so every action dismisses it,
      // including Cancel; an empty field closes it without calling apply.
      closeDialog();
      if(ae.getActionCommand()==CANCEL) return;
      String txt=tf.getText();
      if(txt.equals(EMPTY)) return;
      apply(txt);
   }
   
   //to be overridden
   void apply(String s) {
   }
   
   public void keyTyped(KeyEvent ke) {
      if(ke.getKeyChar()==KeyEvent.VK_ESCAPE) closeDialog();
   }
   public void keyPressed(KeyEvent ke) {}
   public void keyReleased(KeyEvent ke) {}
}
