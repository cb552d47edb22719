/*
 * A captioned placeholder panel that stands for one component in the layout being designed. A
 * mouse press selects it and requests focus, with MainPanel.handle as its focus listener. While
 * the pointer is over it, it draws a dashed frame, unless it is already OptionsPanel's current
 * component. A size given to setPSize replaces the preferred size computed from its label.
 */
package com.zenrovik.grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class PanelComp extends JPanel implements GBComp {
	Dimension ps;
	JLabel lab;
	boolean entered;

	PanelComp() {
		// Without this, processMouseEvent would get no mouse events, since no mouse listener is
		// registered.
		enableEvents(MouseEvent.MOUSE_EVENT_MASK);
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory
				.createEmptyBorder(5, 5, 5, 5)));
		setLayout(new BorderLayout());
		// A colour is set only when the usecolor setting is in state 0; otherwise the default
		// background stays.
		if (SettingsMenu.usecolor.getState() == 0) {
			setBackground(GBUtils.getColor());
		}
		(lab = new JLabel()).setHorizontalAlignment(SwingConstants.CENTER);
		lab.setText(MainPanel.getName("C"));
		lab.setForeground(Color.black);
		add(lab, BorderLayout.CENTER);
		addFocusListener(MainPanel.handle);
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The frame is a 4-pixel orange border with a 4-pixel blue square every 8 pixels along
		// each edge. For a width of 100, the top and bottom squares start at x = 0, 8, ... 96.
		if (entered) {
			Dimension dim = getSize();
			int wid = dim.width - 4;
			int hgt = dim.height - 4;
			g.setColor(Color.orange);
			g.fillRect(0, 0, dim.width, 4);
			g.fillRect(wid, 0, 4, dim.height);
			g.fillRect(0, hgt, dim.width, 4);
			g.fillRect(0, 0, 4, dim.height);
			g.setColor(Color.blue);
			for (int p = 0; p < dim.width; p += 8) {
				g.fillRect(p, 0, 4, 4);
				g.fillRect(p, hgt, 4, 4);
			}
			for (int p = 0; p < dim.height; p += 8) {
				g.fillRect(0, p, 4, 4);
				g.fillRect(wid, p, 4, 4);
			}
		}
	}

	public void setCaption(String s) {
		lab.setText(s);
		invalidate();
	}

	public String getCaption() {
		return (lab.getText());
	}

	public void setPSize(Dimension dim) {
		ps = dim;
	}

	public Dimension getPreferredSize() {
		return (ps == null ? super.getPreferredSize() : ps);
	}

	public boolean isSizeSet() {
		return (ps == null ? false : true);
	}

	public boolean isFocusable() {
		return (true);
	}

	public void processMouseEvent(MouseEvent ev) {
		switch (ev.getID()) {
		case MouseEvent.MOUSE_PRESSED:
			select();
			break;
		case MouseEvent.MOUSE_ENTERED:
			// The hover frame is skipped for the current component. The main panel is repainted
			// too, so anything it draws over this panel stays current.
			if (OptionsPanel.currcomp != this) {
				entered = true;
				repaint();
				MainPanel.handle.repaint();
			}
			break;
		case MouseEvent.MOUSE_EXITED:
			if (OptionsPanel.currcomp != this) {
				entered = false;
				repaint();
				MainPanel.handle.repaint();
			}
			break;
		default:
		}
	}

	public void select() {
		// Any hover frame is cleared before focus is taken, since a selected component shows no
		// frame.
		entered = false;
		repaint();
		requestFocus();
	}
}
