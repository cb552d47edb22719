/*
 * A single shared popup offering rename, preferred-size, delete and cancel actions for the current
 * component; OtherOptions adds it to buttonPanel and shows it. Every choice, Cancel included, ends
 * by removing the popup from that panel again.
 */
package com.zenrovik.grid;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

class SetOptions extends JPopupMenu implements ActionListener {
	static String TEXT = "Set component name";
	static String PSIZE = "Set preferred size";
	static String DELETE = "Delete component";
	static String CANCEL = "Cancel";
	static SetOptions handle;

	static {
		handle = new SetOptions();
	}

	SetOptions() {
		add(ESUtils.getMI(TEXT, this, "text.gif", 'T'));
		add(ESUtils.getMI(PSIZE, this, "size.gif", 'Z'));
		add(ESUtils.getMI(DELETE, this, "delete.gif", 'D'));
		addSeparator();
		add(ESUtils.getMI(CANCEL, this, "cancel.gif", 'C'));
	}

	public void actionPerformed(ActionEvent ev) {
		String s = ev.getActionCommand();
		if (s == TEXT) {
			// The rename is rejected if any child of the main panel already has that caption.
			// Every child except the highlight panel is treated as a GBComp.
			new GetText("Enter text for component") {
				void apply(String s) {
					Component[] comps = MainPanel.handle.getComponents();
					int ct = comps.length;
					for (int i = 0; i < ct; i++) {
						if (comps[i] instanceof MainPanel.HLightPanel) {
							continue;
						}
						if (((GBComp) comps[i]).getCaption().equals(s)) {
							new ESZap("The name '" + s + "' already exists");
							return;
						}
					}
					Component comp = OptionsPanel.getCurrent();
					if (comp == null) {
						return;
					}
					// The selection is cleared before the caption changes, and then the panel is
					// laid out and redrawn.
					MainPanel.deselect();
					OptionsPanel.currcomp = null;
					((GBComp) comp).setCaption(s);
					MainPanel.handle.validate();
					MainPanel.handle.repaint();
					EditMenu.undo.setEnabled(false);
					ToolBar.changed = true;
				}
			};
		} else if (s == PSIZE) {
			new PrefSize(OptionsPanel.getCurrent());
		} else if (s == DELETE) {
			// Undo is disabled and the layout marked changed even when no component is current.
			EditMenu.undo.setEnabled(false);
			Component comp = OptionsPanel.getCurrent();
			if (comp != null) {
				MainPanel.removeComp(comp);
			}
			ToolBar.changed = true;
		}
		OtherOptions.buttonPanel.remove(this);
	}
}
