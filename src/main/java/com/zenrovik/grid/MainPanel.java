/*
 * Hosts the layout being built and keeps static handles to it, its GridBagLayout and a blinking
 * highlight frame. Components are added, re-constrained, selected and removed through static
 * methods. These keep OptionsPanel.currcomp, the toolbar and the option buttons in step. Selection
 * draws HLightPanel around the chosen component outside GridBag control, so addHighlight must run
 * before highlight or deselect use hlightpanel.
 */
package com.zenrovik.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class MainPanel extends JPanel implements FocusListener {
	static final int HLWIDTH = 4;
	static GridBagLayout gb;
	static HLightPanel hlightpanel;
	static MainPanel handle;

	MainPanel() {
		handle = this;
		setBorder(BorderFactory.createLoweredBevelBorder());
		gb = new GridBagLayout();
		setLayout(gb);
	}

	/**
	 * Counts components other than the highlight panel. For example, with the highlight at index 0
	 * and three components, len drops from 4 to 3 and the result is true.
	 */
	static boolean exceeded() {
		Component[] c = handle.getComponents();
		int len = c.length;
		for (int i = 0; i < len; i++) {
			if (c[i] instanceof HLightPanel)
				len--;
		}
		return len > 2;
	}

	static void addHighlight() {
		hlightpanel = new HLightPanel(handle);
	}

	static void clear() {
		OptionsPanel.clear();
		handle.removeAll();
		handle.repaint();
		OtherOptions.source.setEnabled(false);
		OtherOptions.set.setEnabled(false);
		OptionsPanel.currcomp = null;
		ToolBar.apply.setEnabled(false);
		EditMenu.undo.setEnabled(false);
	}

	static void removeComp(Component c) {
		deselect();
		handle.remove(c);
		handle.repaint();
		handle.validate();
		if (handle.getComponentCount() == 0)
			OtherOptions.source.setEnabled(false);
		OptionsPanel.currcomp =  null;
		ToolBar.apply.setEnabled(false);
	}

	/**
	 * A frame drawn around the selected component; while its thread runs, the two colours swap on
	 * each repaint.
	 */
	static class HLightPanel extends JPanel implements Runnable {
		Thread runner;
		boolean flipflop;
		boolean canrun;
		private final MainPanel owner;
		HLightPanel(MainPanel owner) {
			this.owner = owner;
			if (SettingsMenu.hlight.getState() == 0) 
				runLights();
		}

		void runLights() {
			// A second thread is only started if none is running.
			if (runner == null) {
				canrun = true;
				runner = new Thread(this);
				runner.start();
			}
		}

		/**
		 * After a 300 ms pause it flips the colours every 400 ms while visible. It ends when
		 * canrun is false or on interrupt, and clears runner so runLights can start it again.
		 */
		public void run() {
			while (true) {
				try {
					Thread.sleep(300);
					while (true) {
						Thread.sleep(400);
						if (!canrun)
							break;
						if (!isVisible())
							continue;
						if (flipflop)
							flipflop = false;
						else 
							flipflop = true;
						handle.repaint();
					}
					break;
				} catch (InterruptedException ie) {
					break;
				}
			}
			runner = null;
		}

		public void update(Graphics g) {
			paint(g);
		}

		/**
		 * Draws a HLWIDTH border in one colour, with 4x4 squares every 8 px in the other. For a
		 * width of 100, squares sit at x = 0, 8, …, 96.
		 */
		public void paint(Graphics g) {
			Dimension r = getSize();
			int x = r.width - HLWIDTH;
			int y = r.height - HLWIDTH;
			if (flipflop)
				g.setColor(Color.green);
			else
				g.setColor(Color.red);
			g.fillRect(0,0,r.width,HLWIDTH);
			g.fillRect(x,0,HLWIDTH,r.height);
			g.fillRect(0,y,r.width,HLWIDTH);
			g.fillRect(0,0,HLWIDTH,r.height);
			if (flipflop)
				g.setColor(Color.red);
			else
				g.setColor(Color.green);
			for (int i = 0; i < r.width; i+=8) {
				g.fillRect(i,0,HLWIDTH,HLWIDTH);
				g.fillRect(i,y,HLWIDTH,HLWIDTH);
			}
			for (int i = 0; i < r.height; i+=8) {
				g.fillRect(0,i,HLWIDTH,HLWIDTH);
				g.fillRect(x,i,HLWIDTH,HLWIDTH);
			}
		}

	}
	static void deselect() {
		if (OptionsPanel.currcomp == null)
			return;
		// The highlight is added and removed with no layout manager set, so GridBagLayout is never
		// told about it; its bounds are set by hand.
		handle.setLayout(null);
		handle.remove(hlightpanel);
		handle.setLayout(gb);
		ToolBar.off();
		OptionsPanel.clear();
	}
		
	static void addComp(Component c,GridBagConstraints gbc) {
		ToolBar.apply.setEnabled(false);
		OtherOptions.source.setEnabled(true);
		deselect();
		// validate runs before highlight because highlight reads the component's location and
		// size, which the layout pass sets.
		handle.add(c);
		gb.setConstraints(c,gbc);
		handle.validate();
		highlight(c);
	}

	static void setComp(Component c,GridBagConstraints gbc) {
		deselect();
		gb.setConstraints(c,gbc);
		handle.validate();
		highlight(c);
		OptionsPanel.displayParams();
	}

	public void focusLost(FocusEvent e) {
	}

	public void focusGained(FocusEvent e) {
		EditMenu.undo.setEnabled(false);
		// Later, so that a question asked by setupComp comes after the focus event is done.
		SwingUtilities.invokeLater(() -> setupComp((Component)e.getSource()));
	}

	static void setupComp(Component c) {
		// Returns early if c is already current, which is why rehighlight clears currcomp first.
		// checkApply runs before displayParams replaces currcomp and the shared constraints.
		if (OptionsPanel.currcomp == c)
			return;
		ToolBar.checkApply();
		OptionsPanel.displayParams(
			c,gb.getConstraints(c));
		highlight(c);
	}

	static String getName(String prefix) {
		String chk;
		Component c[] = handle.getComponents();
		int num = 1;
		while (true) {
			// Numbers below 10 get a leading zero. For the prefix "B", it tries B01, B02, … until
			// notFound finds no component with that caption.
			if (num < 10)
				chk = prefix + '0' + num;
			else
				chk = prefix + num;
			if (notFound(chk,c))
				break;
			num++;
		}
		return chk;
		
	}

	static boolean notFound(String chk,Component[] c) {
		int len = c.length;
		String caption;
		for (int i = 0; i < len; i++) {
			if (c[i] instanceof HLightPanel)
				continue; 
			caption = ((GBComp)c[i]).getCaption();
			if (chk.equals(caption))
				return false;
		}
		return true;
	}
	
	static void rehighlight() {
		Component c = OptionsPanel.currcomp;
		OptionsPanel.currcomp = null;
		setupComp(c);
	}

	/**
	 * The frame is HLWIDTH larger on each side. A component at (10,20) of size 50x30 gives bounds
	 * (6,16,58,38). Index 0 puts the frame first in the child order.
	 */
	static void highlight(Component c) {
		Point loc = c.getLocation();
		Dimension d = c.getSize();
		handle.setLayout(null);
		handle.add(hlightpanel,0);
		hlightpanel.setBounds(loc.x - HLWIDTH,loc.y - HLWIDTH,
			d.width + HLWIDTH + HLWIDTH,
			d.height + HLWIDTH + HLWIDTH);
		handle.setLayout(gb);
		ToolBar.on();
		handle.repaint();
	}
}
