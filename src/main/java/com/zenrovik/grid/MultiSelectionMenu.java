/*
 * Builds a menu of mutually exclusive radio items from labels, the first one selected. It tells a
 * MultiSelector only when the user picks a different item. The ignore flag swallows the item event
 * caused by programmatic selection in the constructor and setState.
 */
package com.zenrovik.grid;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;

class MultiSelectionMenu extends JMenu implements ItemListener {
	RBMI[] items;
	ButtonGroup bg = new ButtonGroup();
	/**
	 * When true, the next selected-item event is consumed without a callback.
	 */
	boolean ignore;
	MultiSelector selector;
	RBMI selected;

	MultiSelectionMenu(String menuname,String[] labels,
		MultiSelector selector) {
		super(menuname);
		this.selector = selector;
		int len = labels.length;
		items = new RBMI[len];
		RBMI rbmi;
		for (int i = 0; i < len; i++) {
			add(rbmi = new RBMI(i,labels[i]));
			rbmi.addItemListener(this);
			bg.add(rbmi);
			items[i] = rbmi;
		}
		selected = items[0];
		ignore = true;
		selected.setSelected(true);
	}

	void setMultiSelector(MultiSelector selector) {
		this.selector = selector;
	}

	public void itemStateChanged(ItemEvent e) {
		RBMI rbmi = (RBMI)e.getSource();
		// Deselection events return here without touching ignore.
		if (!rbmi.isSelected())
			return;
		if (ignore) {
			ignore = false;
			return;
		}
		if (rbmi == selected)
			return;
		selected = rbmi;
		// with no selector set, no callback is made
		if (selector != null)
			selector.multiCallBack(this,rbmi.pos);
	}

	void setState(int which) {
		// Selecting the selected item again fires no item event to clear ignore.
		if (items[which] == selected)
			return;
		if (selected != null) {
			ignore = true;
			selected.setSelected(false);
		}
		selected = items[which];
		ignore = true;
		selected.setSelected(true);
	}

	int getState() {
		return selected.pos;
	}
}
