/*
 * Builds the strip of layout controls that shows a selected component's grid values and offers two
 * further actions. The four grid buttons report to OptionsPanel.handle, while the Source and
 * Option buttons report here. Source opens a SourceBox with generated code, and Option drops the
 * shared SetOptions popup under the pressed button.
 */
package com.zenrovik.grid;

import com.zenrovik.components.IEButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

class OtherOptions extends JPanel implements ActionListener {
	/**
	 * These fields are static, so each new OtherOptions replaces the buttons that other code
	 * reaches through them.
	 */
	static IEButton gridx;
	static IEButton gridy;
	static IEButton gridwidth;
	static IEButton gridheight;
	static String SOURCE = "Source";
	static LibButton source;
	static LibButton set;
	static JPanel buttonPanel;
	static String SET = "Option ";

	OtherOptions() {
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		add(OptionsPanel.getPanel("gridx", gridx = OptionsPanel.getButton(OptionsPanel.LARGE_DIM, OptionsPanel.handle)));
		add(OptionsPanel.getPanel("gridy", gridy = OptionsPanel.getButton(OptionsPanel.LARGE_DIM, OptionsPanel.handle)));
		add(OptionsPanel.getPanel("gridwidth", gridwidth = OptionsPanel.getButton(OptionsPanel.LARGE_DIM,
				OptionsPanel.handle)));
		add(OptionsPanel.getPanel("gridheight", gridheight = OptionsPanel.getButton(OptionsPanel.LARGE_DIM,
				OptionsPanel.handle)));
		buttonPanel = new JPanel();
		buttonPanel.setBorder(BorderFactory.createEtchedBorder());
		buttonPanel.setLayout(new BorderLayout());
		source = new LibButton(SOURCE);
		source.addActionListener(this);
		// Both action buttons start disabled, and nothing in this class enables them.
		source.setEnabled(false);
		buttonPanel.add(source, BorderLayout.NORTH);
		set = new LibButton(SET);
		set.addActionListener(this);
		set.setEnabled(false);
		buttonPanel.add(set, BorderLayout.SOUTH);
		add(buttonPanel);
	}

	public void actionPerformed(ActionEvent ev) {
		String s = ev.getActionCommand();
		if (s == SOURCE) {
			new SourceBox();
		} else if (s == SET) {
			// The button's location is relative to buttonPanel, its parent, and the popup is shown
			// relative to that same panel, so adding the button's height places the popup directly
			// below it. The popup is added to buttonPanel first, and SetOptions removes itself
			// again after any of its items is chosen.
			Component comp = (Component) ev.getSource();
			Point p = comp.getLocation();
			buttonPanel.add(SetOptions.handle);
			SetOptions.handle.show(buttonPanel, p.x, p.y + comp.getSize().height);
		}
	}
}
