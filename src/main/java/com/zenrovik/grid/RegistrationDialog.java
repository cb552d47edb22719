/*
 * Modal dialog that takes a registration code from a text field. Any action other than Cancel
 * hides the dialog and passes the text to apply, which ignores an empty entry. For a code SysProps
 * accepts, apply stores it, refreshes the registration state, the title and the help menu, and
 * confirms. Any other code gets an error message.
 */
package com.zenrovik.grid;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JTextField;

class RegistrationDialog extends ESDialog implements KeyListener, ActionListener{
	String CANCEL="Cancel",APPLY=" Apply ";
	JTextField codeField;
	RegistrationDialog(){
		super("Registration");
		// When SysProps.isRegistered() is true, no contents are built and finishOff is skipped, so the
		// dialog is never shown.
		if(SysProps.isRegistered())
			return;

		jp.setLayout(new FlowLayout());
		jp.add(new JLabel(" Enter code "));
		jp.add(codeField=new JTextField(20));
		codeField.addActionListener(this);
		LibButton b;
		jp.add(b=new LibButton(APPLY));
		b.addActionListener(this);
		jp.add(b=new LibButton(CANCEL));
		b.addActionListener(this);
		finishOff();
		b.addKeyListener(this);
		codeField.requestFocus();
		}
	public void actionPerformed(ActionEvent e){
		closeDialog();
		// Enter in the field fires an action whose command is not Cancel, so it applies the code
		// as Apply does.
		if(e.getActionCommand()!=CANCEL)apply();
		}
	void apply(){
		String c=codeField.getText();
		if(c.equals(""))return;
		if(SysProps.isValidKey(c)){
			SysProps.writeKey(c);
			SysProps.checkRegistered();
			SysProps.isRegistered();
			// This runs after the registration check so the title shows the updated product name.
			Bar.setHeader();
			HelpMenu.rm();
			new ESMsg(" Code accepted - retain a written note of the code in case of a hardware failure."
				);
			}
		else
			new ESZap("   Invalid code !   ");
		}
	public void keyTyped(KeyEvent e){ if( e.getKeyChar() == KeyEvent.VK_ESCAPE )closeDialog();}
	public void keyReleased(KeyEvent e){}
	public void keyPressed(KeyEvent e){}
}
