/*
 * Builds the menu bar: a File menu plus the edit, settings and help menus, with glue pushing help
 * to the right. The File items report back to actionPerformed, which hands them to FileManager.
 */
package com.zenrovik.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

class MBar extends JMenuBar implements ActionListener {
	static String NEW = "New";
	static String OPEN = "Open";
	static String SAVE = "Save";
	static String SAVEAS = "Save as...";
	static JMenu file;
	static JMenu edit;
	static JMenu display;
	
	MBar() {
		add(file = new JMenu("File    "));
		file.setMnemonic('F');
		file.setIcon(new ImageIcon(ESUtils.getESURL("file.gif")));
		file.add(ESUtils.getMI(NEW,this,"new.gif",KeyEvent.VK_N));
		file.add(ESUtils.getMI(OPEN,this,"open.gif",KeyEvent.VK_O));
		file.add(ESUtils.getMI(SAVE,this,"save.gif",KeyEvent.VK_S));
		file.add(ESUtils.getMI(SAVEAS,this,"saveas.gif",KeyEvent.VK_A));
		add(edit = new EditMenu());
		add(new SettingsMenu());
		add(Box.createHorizontalGlue());
		add(new HelpMenu());
	}

	public void actionPerformed(ActionEvent e) {
		String label = e.getActionCommand();
		// The labels are compared by reference to the same static Strings passed to getMI. If
		// FileManager.dontIgnore returns true, New is dropped; otherwise the file, layout and
		// title are reset and the changed flag is cleared.
		if (label == NEW) {
			if (FileManager.dontIgnore())
				return;
			FileManager.currfile = null;
			MainPanel.clear();
			Bar.setUntitled();
			ToolBar.changed = false;
		} else if (label == OPEN) {
			FileManager.openFile();
		} else if (label == SAVE) {
			FileManager.saveFile(false);
		} else if (label == SAVEAS) {
			FileManager.saveFile(true);
		}
	}
}
