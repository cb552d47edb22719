/*
 * A panel with an Add button, a plus/minus control and an Apply button stacked in three rows,
 * sharing its state through static fields. Add starts a new component unless the limit is reached
 * on an unregistered copy. Apply moves the options panel's constraints onto the current component
 * after saving its old constraints in undogc, and doUndo restores from there. The undo mode comes
 * from SettingsMenu.undohow: with 0 there is a single slot that is swapped, otherwise the history
 * works as a stack.
 */
package com.zenrovik.grid;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

class ToolBar extends JPanel implements ActionListener{
	
	/**
	 * Earlier GridBagConstraints; with undo mode 0 it holds at most one entry.
	 */
	static Vector undogc;
	
	static PlusMinus pm;

	// buttons
	static LibButton add,apply;
	static String ADD = "Add  ";
	static String APPLY = "Apply";
	static String SET = "Option";
	
	static JPopupMenu options;
	
	static ToolBar handle;
	
	static boolean limitadd;
	/**
	 * Set by add and apply; SysProps.writeProps checks it to offer saving the layout.
	 */
	static boolean changed;
	
	ToolBar(){

		super();
		
		handle = this;
		
		setBorder(BorderFactory.createEtchedBorder());
		
		setLayout(new GridLayout(3,1));

		add(add = new LibButton(ADD));
		add.addActionListener(this);
		
		add(pm = new PlusMinus(OptionsPanel.handle));
		pm.off();
		
		add(apply=new LibButton(APPLY,"go.gif"));
		apply.addActionListener(this);
		apply.setEnabled(false);
	
	}
		
	static void off(){
		OtherOptions.set.setEnabled(false);
	}
	
	static void on(){
		OtherOptions.set.setEnabled(true);
	}
			
	public void actionPerformed(ActionEvent e){
		
		String com = e.getActionCommand();
		
		// == compares references, so a branch matches only when the command is the same String
		// object as ADD or APPLY.
		if (com == ADD){
			if (FileManager.registered || !MainPanel.exceeded()){
				// Any constraints that were edited but not applied are offered for applying before
				// the new component starts.
				checkApply();
				changed = true; // set changed - important !
				OptionsPanel.beginAdd(new PanelComp());
				EditMenu.undo.setEnabled(false); // can't undo add
			}else{
				ESMsg msg =
					new ESMsg("To add more components the software should be registered");
			}
		}else if (com == APPLY){
			doApply();
		}
		
	}
	
	static void doApply(){
		
		changed = true;
		
		Component c = OptionsPanel.getCurrent();
		
		// save old gbconstraints for undo
		if (undogc == null) undogc = new Vector();
		
		// A disabled undo item means the history is stale (an add disables it), so it is cleared
		// before the new entry is recorded.
		if (!EditMenu.undo.isEnabled()){
			undogc.removeAllElements(); // clear old undo stuff
			EditMenu.undo.setEnabled(true);
		}
		
		// Taken before setComp changes the component, so it holds the constraints to return to.
		GridBagConstraints g = MainPanel.gb.getConstraints(c);
		
		// Mode 0 overwrites the single slot: after two applies only the constraints from before
		// the second are kept.
		if (SettingsMenu.undohow.getState()==0){
			int size = undogc.size();
			if (size==0){
				undogc.addElement(g);
			}else{
				undogc.setElementAt(g,size-1);
			}
		}else{
			undogc.addElement(g);
		}
		if (c!=null) MainPanel.setComp(c,OptionsPanel.gbc);
		
		apply.setEnabled(false);
	}

	static void checkApply(){
		if (apply.isEnabled()){
			if (ESQ.ask("Constraints were changed but not applied - apply them now ?",
				"Yes","No")) doApply();
		}
	}	
	
	/**
	 * In mode 0 the saved and current constraints swap places, so a second undo reverses the
	 * first; otherwise the last entry is popped, and the item is disabled once the last one is
	 * gone (3 entries become 2, and so on).
	 */
	static void doUndo(){
		
		if (undogc == null) return;
		
		int size = undogc.size();
		
		if (size==0){
			EditMenu.undo.setEnabled(false);return;
		}
		
		Component c = OptionsPanel.getCurrent();
		GridBagConstraints g = (GridBagConstraints)
			undogc.elementAt(size-1); // last element
		
		if (SettingsMenu.undohow.getState()==0){
			GridBagConstraints h2 = MainPanel.gb.getConstraints(c);
			MainPanel.setComp(c,g);
			undogc.setElementAt(h2,size-1);
		}else{
			MainPanel.setComp(c,g);
			undogc.removeElementAt(size-1);
			if (size==1) EditMenu.undo.setEnabled(false);
		}
		
		// reset all displays from g
		OptionsPanel.displayParams(c,g);
		
	}
	
}
