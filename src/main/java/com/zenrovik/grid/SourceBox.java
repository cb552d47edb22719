/*
 * A dialog that shows the Java source generated for the current layout and lets the user save it
 * as a .java file or copy it to the system clipboard. The text is fetched once in the constructor
 * and kept in the static txt field, which both actions read. When the crlf setting is in a nonzero
 * state, each LF becomes CR/LF on the way out. Every button ends by closing the dialog.
 */
package com.zenrovik.grid;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class SourceBox extends ESDialog implements ActionListener, ClipboardOwner {
	static String SAVE = "Save to file";
	static String CANCEL = "Cancel";
	static String COPY = "Copy to clipboard";
	static String txt;

	SourceBox() {
		super("GridBagger generated Java source");
		jp.setLayout(new BorderLayout());
		txt = GBUtils.getLayoutAsString();
		// A null result means an empty layout. A message is shown and the constructor returns
		// before finishOff, so the source view is never built.
		if (txt == null) {
			new ESZap("The layout is empty.");
			return;
		}
		JTextArea ta = new JTextArea(txt);
		ta.setFont(new Font("Monospaced", Font.PLAIN, 12));
		JScrollPane sp = new JScrollPane();
		sp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory
				.createLoweredBevelBorder()));
		sp.getViewport().add(ta);
		jp.add(sp, BorderLayout.CENTER);
		JPanel buttons = new JPanel();
		buttons.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3), BorderFactory
				.createEtchedBorder()));
		LibButton b;
		buttons.add(b = new LibButton(SAVE));
		b.addActionListener(this);
		buttons.add(b = new LibButton(COPY));
		b.addActionListener(this);
		buttons.add(b = new LibButton(CANCEL));
		b.addActionListener(this);
		jp.add(buttons, BorderLayout.NORTH);
		finishOff();
	}

	public void lostOwnership(Clipboard clip, Transferable trans) {
	}

	public void actionPerformed(ActionEvent ev) {
		String s = ev.getActionCommand();
		if (s == SAVE) {
			// The source directory is created first, so FileFinder.ask starts in an existing
			// directory.
			if (!SysProps.SOURCE_DIR.exists()) {
				SysProps.SOURCE_DIR.mkdir();
			}
			File f = FileFinder.ask(SysProps.SOURCE_DIR, "Specify the name of the java file", FileFinder.SAVE,
					"Layout source file (.java)");
			// A null file just closes the dialog. A failed write shows an error, and the dialog
			// closes after either outcome.
			if (f == null) {
				closeDialog();
			} else {
				String wtxt = txt;
				if (SettingsMenu.crlf.getState() != 0) {
					wtxt = replaceStr(wtxt, "\n", "\r\n");
				}
				if (!ESUtils.saveStringAsFile(wtxt, FileManager.checkExtension(f, "java"))) {
					new ESZap("Error writing file");
				}
			}
		} else if (s == COPY) {
			Clipboard clipboard;
			clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			String wtxt = txt;
			if (SettingsMenu.crlf.getState() != 0) {
				wtxt = replaceStr(wtxt, "\n", "\r\n");
			}
			clipboard.setContents(new StringSelection(wtxt), this);
		}
		closeDialog();
	}

	/**
	 * Copies txt one character at a time, appending CR/LF for each LF and every other character
	 * unchanged. For example, "a\nb" becomes "a\r\nb".
	 */
	String replaceStr(String txt, String target, String repl) {
		int len = txt.length();
		StringBuffer buff = new StringBuffer(len);
		for (int i = 0; i < len; i++) {
			char c = txt.charAt(i);
			switch (c) {
			case '\n':
				buff.append("\r\n");
				break;
			default:
				buff.append(c);
				break;
			}
		}
		return (buff.toString());
	}
}
