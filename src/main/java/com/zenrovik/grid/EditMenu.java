/*
 * Edit menu whose actionPerformed dispatches to undo, component listing, clearing, packing,
 * default-constraint handling and the background color. Default constraints are shared through
 * OptionsPanel.defgbc and SysProps.DEFAULT_FILE. Setting them copies the selected component's
 * constraints, saves them to that file and swaps which of the two default items is enabled.
 * Resetting deletes the file and clears defgbc. Undo starts disabled.
 */
package com.zenrovik.grid;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.DataOutputStream;
import java.io.FileOutputStream;

import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

class EditMenu extends JMenu implements ActionListener
{
	/**
	 * These menu labels are also the action commands that actionPerformed compares.
	 */
	static String UNDO="Undo last constraints change",
	LIST="List all components then select or delete",
	CLEAR="Remove all components",
	PACK="Pack layout and resize",
	CURRENT="Set default to current constraints",
	DEFAULT="Reset default constraints",
	COLOR="Set background color";
	static JMenuItem usecurrent,usedefault,undo;
	EditMenu()
	{
		super("Edit    ");
		setMnemonic(KeyEvent.VK_E);
		setIcon(new ImageIcon(ESUtils.getESURL("settings.gif")));

		add(undo=ESUtils.getMI(UNDO,this,"undo.gif",KeyEvent.VK_U));
		undo.setEnabled(false);
		addSeparator();

		add(ESUtils.getMI(LIST,this,"list.gif",KeyEvent.VK_L));
		add(ESUtils.getMI(CLEAR,this,"clear.gif",KeyEvent.VK_C));

		add(ESUtils.getMI(PACK,this,"pack.gif",KeyEvent.VK_P));
		addSeparator();

		add(usecurrent=ESUtils.getMI(CURRENT,this,"current.gif",KeyEvent.VK_R));
		add(usedefault=ESUtils.getMI(DEFAULT,this,"default.gif",KeyEvent.VK_D));
		addSeparator();

		add(ESUtils.getMI(COLOR,this,"color.gif",KeyEvent.VK_B));

		usedefault.setEnabled(false);
	}

	public void actionPerformed(ActionEvent e)
	{
	    	String cmd=e.getActionCommand();
	    	if(cmd==UNDO)
		  	ToolBar.doUndo();
	    	else if(cmd==CLEAR)
		 	MainPanel.clear();
	    	else if(cmd==PACK)
	    	{
		  	// Packing needs at least one component; with none, an error is shown instead.
		  	if(MainPanel.handle.getComponentCount()==0)
			   	new ESZap("An empty layout can't be packed !");
		  	else
			   	GridBagger.layoutGrid();
	    	}
	    	else if(cmd==CURRENT)
		  	setCurrent(false);
	    	else if(cmd==LIST)
		  	new ListSelectionDialog();
	    	else if(cmd==DEFAULT)
		  	setCurrent(true);
	    	else if(cmd==COLOR)
	    	{
		  	Color newcolor=JColorChooser.showDialog(Bar.handle,"Choose the background color",
			  					MainPanel.handle.getBackground());
			// A null color means the chooser was cancelled, so the background stays as it was.
			if(newcolor!=null)
		    		MainPanel.handle.setBackground(newcolor);
			Bar.handle.repaint();
	    	}
	}

	/**
	 * A true b resets to the built-in defaults, and a false b adopts the selected component's
	 * constraints. The enabled flags change only when this succeeds, so a failed save leaves both
	 * items as they were.
	 */
	static void setCurrent(boolean b)
	{
	    	if(b)
	    	{
		  	usecurrent.setEnabled(true);
		  	usedefault.setEnabled(false);
		  	if(SysProps.DEFAULT_FILE.exists())
			   	SysProps.DEFAULT_FILE.delete();
		  	OptionsPanel.defgbc=null;
	    	}
	    	else
	    	{
		  	if(OptionsPanel.currcomp==null)
		  	{
			   	new ESZap("First select a component.");
			   	return;
		  	}
		  	// The default becomes a separate copy of the selected component's constraints.
		  	OptionsPanel.defgbc=(GridBagConstraints)MainPanel.gb.getConstraints(OptionsPanel.currcomp).clone();
		  	DataOutputStream out=null;
		  	try
		  	{
			   	out=new DataOutputStream(new FileOutputStream(SysProps.DEFAULT_FILE));
			   	FileManager.writeGBC(out,OptionsPanel.defgbc);
			   	out.close();
		  	}
		  	catch (Exception e)
		  	{
			   	try { out.close(); } catch (Exception ce) {}
			   	new ESZap("Error writing default constraints");
			   	return;
		  	}
		  	usecurrent.setEnabled(false);
		  	usedefault.setEnabled(true);
	    	}
	}
}
