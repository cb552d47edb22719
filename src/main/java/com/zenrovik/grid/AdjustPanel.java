/*
 * Abstract base for modal dialogs that edit whole-number values through read-only fields and
 * plus/minus controls, with a step choice of 1 or 10 and Cancel and Set buttons. Subclasses build
 * fields with getField and getPanel, add the panel from getControls, and apply changes through
 * getVal. The radio buttons report the chosen step through setIncs. Set calls closeOut before the
 * dialog hides, while Cancel only hides it.
 */
package com.zenrovik.grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

abstract class AdjustPanel extends ESDialog implements ActionListener{
	/**
	 * These labels double as the action commands that actionPerformed matches, so changing a label
	 * changes both.
	 */
	static String CONTINUE="  Set  ",CANCEL="Cancel";

	JRadioButton by1Button,by10Button;
	AdjustPanel(String title){
		super(title);
		}


	JPanel getPanel(JTextField jtf, String title, PlusMinus pm){
		JPanel jp=new JPanel();
		jp.add(jtf);
		jp.add(pm);
		jp.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),title));
		return jp;
		}
	JTextField getField(int value){
		// The field is three columns wide and not editable, so its value changes only through
		// getVal.
		JTextField jtf=new JTextField(3);
		jtf.setEditable(false);
		jtf.setBackground(Color.white);
		jtf.setFont(ESUtils.MSG_FONT);
		jtf.setText(String.valueOf(value));
		return jtf;
		}
	/**
	 * A step below zero leaves the value and the field as they are. For example, i=5 and
	 * valchange=-10 return 5, and the field keeps 5.
	 */
	int getVal(JTextField jtf, int valchange,int i){
		int ret=i+valchange;
		if(ret<0)return i;
		jtf.setText(String.valueOf(ret));
		return ret;
		}

	abstract void setIncs(int i);
	abstract void closeOut();
	JPanel getControls(){
		JPanel jp=new JPanel();
		jp.setLayout(new BorderLayout());
		jp.setBorder(BorderFactory.createEtchedBorder());

		JPanel jp2=new JPanel();
		ButtonGroup bg=new ButtonGroup();
		jp2.add(by1Button=new JRadioButton("Jump by 1"));
		by1Button.addActionListener(this);
		// Step 1 starts selected, but setIncs is called only on a click, so the subclass's own
		// starting step has to match it.
		by1Button.setSelected(true);
		bg.add(by1Button);
		jp2.add(by10Button=new JRadioButton("Jump by 10"));
		by10Button.addActionListener(this);
		bg.add(by10Button);
		jp.add(jp2,BorderLayout.NORTH);

		JPanel jp3=new JPanel();
		LibButton b;
		jp3.add(b=new LibButton(CANCEL));
		b.addActionListener(this);
		jp3.add(b=new LibButton(CONTINUE));
		b.addActionListener(this);
		jp.add(jp3,BorderLayout.SOUTH);
		return jp;
		}
	public void actionPerformed(ActionEvent e){
	    	if(e.getActionCommand()==CANCEL)
			closeDialog();
		if(e.getActionCommand()==CONTINUE){
			closeOut();
			closeDialog();
			}
		else if(e.getSource()==by1Button){
		    	setIncs(1);
			}
		else if(e.getSource()==by10Button){
		    	setIncs(10);
			}
		}
	}
