/*
 * A dialog for editing a component's preferred size through width and height fields, each with a
 * plus/minus stepper. Steps change dim, and dim reaches the component only in closeOut. closeOut
 * sets the size, revalidates the main panel, restores the highlight and marks the layout changed.
 */
package com.zenrovik.grid;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class PrefSize extends AdjustPanel implements Adjuster, ActionListener {
	JTextField width;
	JTextField height;
	Dimension dim;
	Component comp;
	PlusMinus wpm;
	PlusMinus hpm;

	PrefSize(Component comp1) {
		super("Set pref size.");
		comp = comp1;
		jp.setLayout(new BorderLayout());
		// A copy, so the component's own preferred size stays untouched while stepping.
		dim = new Dimension(comp.getPreferredSize());
		width = getField(dim.width);
		height = getField(dim.height);
		jp.add(getPanel(width, "Width", wpm = new PlusMinus(this)), BorderLayout.NORTH);
		jp.add(getPanel(height, "Height", hpm = new PlusMinus(this)), BorderLayout.CENTER);
		jp.add(getControls(), BorderLayout.SOUTH);
		finishOff();
	}

	public void adjust(PlusMinus pm, int i) {
		// The stepper that fired decides which field and which dimension change.
		if (pm == wpm) {
			dim.width = getVal(width, i, dim.width);
		} else if (pm == hpm) {
			dim.height = getVal(height, i, dim.height);
		}
	}

	public void setIncs(int inc) {
		wpm.setInc(inc);
		hpm.setInc(inc);
	}

	public void closeOut() {
		comp.invalidate();
		MainPanel.deselect();
		((GBComp) comp).setPSize(dim);
		MainPanel.handle.validate();
		MainPanel.rehighlight();
		ToolBar.changed = true;
	}
}
