/*
 * The Settings menu holds five two-choice options, and other classes read their states through
 * these static fields, such as usecolor in PanelComp and crlf in SourceBox. Only the look-and-feel
 * and highlight options are built with this menu as their Selector.
 */
package com.zenrovik.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JMenu;

class SettingsMenu extends JMenu implements Selector, ActionListener {
	static SelectionCallingMenu landf;
	static SelectionCallingMenu hlight;
	static SelectionMenu usecolor;
	static SelectionMenu crlf;
	static SelectionMenu undohow;

	SettingsMenu() {
		super("Settings    ");
		setMnemonic('S');
		setIcon(new ImageIcon(ESUtils.getESURL("options.gif")));
		add(undohow = new SelectionMenu("Use chained undo", "No", "Yes", "undohow.gif", 'U'));
		add(usecolor = new SelectionMenu("Use color in components", "Yes", "No", "tile.gif", 'C'));
		add(crlf = new SelectionMenu("At end of source line", "Use LF", "Use CR/LF", "crlf.gif", 'L'));
		add(hlight = new SelectionCallingMenu("Component highlight", "Animate", "Static", "highlight.gif", 'H', this));
		add(landf = new SelectionCallingMenu("Look and Feel", "Cross-platform", "Native", "lf.gif", 'F', this));
	}

	public void actionPerformed(ActionEvent ev) {
	}

	public void callBack(SelectionCallingMenu scm) {
		if (scm == landf) {
			MainPanel.deselect();
			// The selection is cleared before the look and feel switches, and the highlight is
			// restored only if a component was current.
			SysProps.setLandF(scm.getState());
			if (OptionsPanel.currcomp != null)
				MainPanel.rehighlight();
		} else if (scm == hlight) {
			// A null runner means no highlight animation is running, so one starts. Otherwise,
			// clearing canrun asks the running one to stop.
			if (MainPanel.hlightpanel.runner == null) {
				MainPanel.hlightpanel.runLights();
			} else {
				MainPanel.hlightpanel.canrun = false;
			}
		}
	}
}
