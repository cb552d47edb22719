/*
 * A pair of auto-repeating minus and plus buttons that report each press to an Adjuster as a
 * signed step. The pair passes itself to adjust, so one Adjuster can tell several pairs apart.
 */
package com.zenrovik.grid;

import com.zenrovik.components.IEButton;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

class PlusMinus extends JPanel implements ActionListener {
	static Dimension DIM = new Dimension(32, 32);
	Adjuster adj;
	IEButton plus;
	IEButton minus;
	/**
	 * The step sent on each press; it starts at 1 and can be changed through setInc.
	 */
	int inc;

	PlusMinus() {
		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 2));
		Image img = ESUtils.getSystemImage("minus.gif");
		IEButton but = new IEButton(img);
		but.setPreferredSize(DIM);
		but.addActionListener(this);
		add(but);
		minus = but;
		but.setRepeat(true);
		but.setLitup(true);
		img = ESUtils.getSystemImage("plus.gif");
		but = new IEButton(img);
		but.setPreferredSize(DIM);
		but.setRepeat(true);
		but.addActionListener(this);
		but.setLitup(true);
		add(but);
		plus = but;
		inc = 1;
	}

	PlusMinus(Adjuster a) {
		// adj must be set here or through setAdjuster before any press, because actionPerformed
		// calls it without a check.
		this();
		adj = a;
	}

	void setRepeat(boolean set) {
		plus.setRepeat(set);
		minus.setRepeat(set);
	}

	void setInc(int i) {
		inc = i;
	}

	void setAdjuster(Adjuster a) {
		adj = a;
	}

	void off() {
		// Only plus is tested, because off and on always switch the two buttons together.
		if (plus.isEnabled()) {
			plus.setEnabled(false);
			minus.setEnabled(false);
		}
	}

	void on() {
		if (!plus.isEnabled()) {
			plus.setEnabled(true);
			minus.setEnabled(true);
		}
	}

	public void actionPerformed(ActionEvent ev) {
		// Any source other than plus counts as minus, so plus sends +inc and minus sends -inc.
		if (ev.getSource() == plus) {
			adj.adjust(this, inc);
		} else {
			adj.adjust(this, -inc);
		}
	}
}
