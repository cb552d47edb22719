/*
 * Keeps a most-recent-first list of up to four opened files, stored one path per line in
 * recent.gbf. The list is mirrored at the end of the File menu, followed by a separator and Exit.
 * load must run first, since it creates the list, the handler and the menu reference that addFile
 * uses. Choosing an entry reopens that file, and choosing Exit writes the properties.
 */
package com.zenrovik.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

class RecentFiles implements ActionListener {
	final static int MAX = 4;
	static File FILE_LIST = new File(SysProps.PROPS_DIR, "recent.gbf");
	static String EXIT = "Exit";
	static RecentFiles handle;
	static Vector list;
	static JMenu file;

	static void load() {
		list = new Vector();
		file = MBar.file;
		handle = new RecentFiles();
		if (FILE_LIST.exists()) {
			file.addSeparator();
			try {
				BufferedReader in = new BufferedReader(new FileReader(FILE_LIST));
				String line;
				while ((line = in.readLine()) != null) {
					JMenuItem mi;
					file.add(mi = new JMenuItem(line));
					mi.addActionListener(handle);
					list.addElement(line);
				}
				in.close();
			} catch (Exception e) {
				new ESZap("Unable to read the recent file list from disk.");
			}
		}
		addExit();
	}

	static void addExit() {
		file.addSeparator();
		JMenuItem mi;
		file.add(mi = new JMenuItem(EXIT));
		mi.addActionListener(handle);
		mi.setMnemonic('X');
		mi.setIcon(new ImageIcon(ESUtils.getESURL("exit.gif")));
	}

	static void addFile(File f) {
		String s = f.getAbsolutePath();
		int sz = list.size();
		int i = 0;
		int ct = sz;
		// A path already in the list moves to the front, and a new path is inserted at the front,
		// dropping the oldest when four are held. For example, [a, b, c, d] plus e gives [e, a, b,
		// c], and then adding c gives [c, e, a, b]. ct ends as the new list length.
		if (sz > 0) {
			for (i = 0; i < sz; i++) {
				if (s.equals(list.elementAt(i))) {
					break;
				}
			}
			if (i < sz) {
				if (i > 0) {
					Object o = list.elementAt(i);
					list.removeElementAt(i);
					list.insertElementAt(o, 0);
				}
			} else {
				if (sz == MAX) {
					list.removeElementAt(MAX - 1);
					list.insertElementAt(s, 0);
				} else {
					list.insertElementAt(s, 0);
					ct++;
				}
			}
		} else {
			list.addElement(s);
			ct++;
		}
		// Menu items are removed from the end. With sz entries, that means the entries, the
		// separator and Exit (sz + 2 items), which leaves the separator above the list. With no
		// entries, only Exit goes, and its separator stays to head the new list.
		i = RecentFiles.file.getItemCount() - 1;
		if (sz == 0) {
			RecentFiles.file.remove(i);
		} else {
			int k = sz + 2;
			for (int j = 0; j < k; j++) {
				RecentFiles.file.remove(i--);
			}
		}
		// Reset so that, if the file cannot be opened, the recovery loop rebuilds every entry from
		// the start.
		i = 0;
		try {
			BufferedWriter wrt = new BufferedWriter(new FileWriter(FILE_LIST));
			for (i = 0; i < ct; i++) {
				s = (String) list.elementAt(i);
				wrt.write(s, 0, s.length());
				wrt.newLine();
				JMenuItem mi;
				RecentFiles.file.add(mi = new JMenuItem(s));
				mi.addActionListener(handle);
			}
			wrt.close();
			addExit();
		} catch (Exception e) {
			new ESZap("Unable to write recent file list to disk.");
			// The menu items not yet rebuilt, and Exit, are added all the same.
			for (; i < ct; i++) {
				JMenuItem mi;
				RecentFiles.file.add(mi = new JMenuItem((String) list.elementAt(i)));
				mi.addActionListener(handle);
			}
			addExit();
		}
	}

	public void actionPerformed(ActionEvent ev) {
		String s = ev.getActionCommand();
		if (s == EXIT) {
			SysProps.writeProps();
		} else {
			FileManager.tryOpen(new File(s));
		}
	}

}
