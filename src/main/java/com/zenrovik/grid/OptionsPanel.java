/*
 * Edits the GridBagConstraints of the current component through toggle buttons and a plus/minus
 * control. The edits are held in static shared state: currcomp, gbc, currparam and the buttons
 * array. Pressing a button makes it currparam, and adjust then steps that field and its label.
 * beginAdd seeds gbc for a new component, and displayParams(c,g) loads an existing one. Any real
 * change enables ToolBar.apply.
 */
package com.zenrovik.grid;

import com.zenrovik.components.IEButton;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

class OptionsPanel extends JPanel implements ActionListener,Adjuster {
	static IEButton anchor,fill,weightx,weighty;
	static IEButton ipadx,ipady,insets;
	static IEButton currparam;
	static Insets INSETS = new Insets(0,0,0,0);
	static String EMPTY = "";
	static Dimension LARGE_DIM  = new Dimension(90,20);
	static Dimension SMALL_DIM = new Dimension(30,20);
	/**
	 * NUM counts the buttons getButton has made so far and bounds the loops in turnOn, turnOff and
	 * clear; buttons has room for eleven.
	 */
	static int NUM;
	static IEButton[] buttons = new IEButton[11];
	static GridBagConstraints gbc = new GridBagConstraints();
	static OptionsPanel handle;
	static Component currcomp;
	static GridBagConstraints defgbc;

	OptionsPanel() {
		handle = this;
		setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		add(
			getPanel("anchor",anchor = getButton(LARGE_DIM,this))
		);
		add(
			getPanel("fill",fill = getButton(LARGE_DIM,this))
		);
		add(
			getPanel("insets",insets = getButton(LARGE_DIM,this))
		);
		add(
			getPanel("wgtx",weightx = getButton(SMALL_DIM,this))
		);
		add(
			getPanel("wgty",weighty = getButton(SMALL_DIM,this))
		);
		add(
			getPanel("ipadx",ipadx = getButton(SMALL_DIM,this))
		);
		add(
			getPanel("ipady",ipady = getButton(SMALL_DIM,this))
		);
		insets.setSticky(false);
		insets.setInGroup(false);
	}

	static void beginAdd(Component c) {
		// gbc is reset before MainPanel.addComp applies it to the new component.
		initGBC();
		releaseButton();
		currcomp = c;
		MainPanel.addComp(c,gbc);
		displayParams();
	}

	static void releaseButton() {
		IEButton oie = IEButton.getDepressedButton();
		if (oie != null)
			oie.setDepressed(false);
		ToolBar.pm.off();
		currparam = null;
	}

	static void displayParams(Component c,GridBagConstraints g) {
		ToolBar.apply.setEnabled(false);
		releaseButton();
		currcomp = c;
		// gbc now holds what the caller passed, such as the result of gb.getConstraints, which
		// GridBagLayout returns as a copy. Edits therefore do not reach the layout by themselves.
		gbc = g;
		displayParams();
	}

	static void displayParams() {
		turnOn();
		ipadx.setText(String.valueOf(gbc.ipadx));
		ipady.setText(String.valueOf(gbc.ipady));
		weightx.setText(String.valueOf((int)gbc.weightx));
		weighty.setText(String.valueOf((int)gbc.weighty));
		OtherOptions.gridx.setText(
			String.valueOf(gbc.gridx));
		OtherOptions.gridy.setText(
			String.valueOf(gbc.gridy));
		OtherOptions.gridheight.setText(
			String.valueOf(gbc.gridheight));
		OtherOptions.gridwidth.setText(
			String.valueOf(gbc.gridwidth));
		insets.setText(
			GBUtils.getInsetsText(gbc.insets));
		anchor.setText(
			GBUtils.getAnchorText(gbc.anchor));
		fill.setText(
			GBUtils.getFillText(gbc.fill));
		// These later calls overwrite the plain numeric texts set above with the GBUtils wording.
		OtherOptions.gridheight.setText(
			GBUtils.getGridHWText(gbc.gridheight));
		OtherOptions.gridwidth.setText(
			GBUtils.getGridHWText(gbc.gridwidth));
		OtherOptions.gridx.setText(
			GBUtils.getGridXYText(gbc.gridx));
		OtherOptions.gridy.setText(
			GBUtils.getGridXYText(gbc.gridy));
	}

	static IEButton getButton(Dimension dim,ActionListener al) {
		IEButton b  = new IEButton();
		b.setSticky(true);
		b.setPreferredSize(dim);
		b.setInGroup(true);
		b.addActionListener(al);
		b.setEnabled(false);
		b.setBorderWidth(2);
		b.setOutlineDrawn(true);
		b.setFont(ESUtils.MSG_FONT);
		buttons[NUM] = b;
		NUM++;
		return b;
	}

	static JPanel getPanel(String s,IEButton b) {
		JPanel p = new JPanel();
		p.setBorder(BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),s));
		p.add(b);
		return p;
	}

	public void actionPerformed(ActionEvent e) {
		IEButton b = (IEButton)e.getSource();
		if (b == insets) {
			releaseButton();
			ToolBar.pm.off();
			currparam = null;
			new InsetsBox(gbc);
		} else if (b == currparam) {
			currparam = null;
			ToolBar.pm.off();
		} else {
			currparam = b;
			ToolBar.pm.on();
		}
	}

	public void adjust(PlusMinus pm,int amount) {
		if (currparam == ipadx)
			gbc.ipadx = getIntVal(amount,gbc.ipadx,ipadx);
		else if (currparam == ipady)
			gbc.ipady = getIntVal(amount,gbc.ipady,ipady);
		else if (currparam == weightx)
			gbc.weightx = getIntVal(amount,(int)gbc.weightx,weightx);
		else if (currparam == weighty)
			gbc.weighty = getIntVal(amount,(int)gbc.weighty,weighty);
		else if (currparam == fill) {
			ToolBar.apply.setEnabled(true);
			// fill wraps: stepping below 0 gives FILL_NUM - 1, and reaching FILL_NUM gives 0.
			int num =  gbc.fill + amount;
			if (num < 0)
				num = GBUtils.FILL_NUM - 1;
			else if (num == GBUtils.FILL_NUM)
				num = 0;
			fill.setText(GBUtils.getFillText(num));
			gbc.fill = num;
		}
		else if (currparam == anchor) {
			ToolBar.apply.setEnabled(true);
			// anchor cycles over CENTER (10) through NORTHWEST (18): 18 + 1 becomes 10, and 10 - 1
			// becomes 18.
			int num =  gbc.anchor + amount;
			if (num < GridBagConstraints.CENTER)
				num = GridBagConstraints.NORTHWEST;
			else if (num == GridBagConstraints.NORTHWEST + 1)
				num = GridBagConstraints.CENTER;
			anchor.setText(GBUtils.getAnchorText(num));
			gbc.anchor = num;
		} else if (currparam == OtherOptions.gridwidth)
			gbc.gridwidth = getHWVal(amount,
				gbc.gridwidth,OtherOptions.gridwidth);
		else if (currparam == OtherOptions.gridheight)
			gbc.gridheight = getHWVal(amount,
				gbc.gridheight,OtherOptions.gridheight);
		else if (currparam == OtherOptions.gridx)
			gbc.gridx = getXYVal(amount,
				gbc.gridx,OtherOptions.gridx);
		else if (currparam == OtherOptions.gridy)
			gbc.gridy = getXYVal(amount,
				gbc.gridy,OtherOptions.gridy);
	}

	int getXYVal(int amount,int num,IEButton ie) {
		int num1 = num + amount;
		// The floor is RELATIVE (-1). From -1, a step of -1 gives -2, so the old value is kept and
		// apply stays as it was.
		if (num1 < GridBagConstraints.RELATIVE)
			num1 = num;
		else
			ToolBar.apply.setEnabled(true);
		ie.setText(GBUtils.getGridXYText(num1));
		return num1;
	}

	int getHWVal(int amount,int num,IEButton ie) {
		int num1 = num + amount;
		if (num1 < GridBagConstraints.RELATIVE)
			num1 = num;
		else
			ToolBar.apply.setEnabled(true);
		ie.setText(GBUtils.getGridHWText(num1));
		return num1;
	}


	int getIntVal(int amount,int num,IEButton ie) {
		int num1 = num + amount;
		// The value is held to 0..99, so 99 + 1 stays at 99. Weights pass through here as ints, so
		// any fraction is dropped.
		if (num1 < 0 || num1 > 99)
			num1 = num;
		else
			ToolBar.apply.setEnabled(true);
		ie.setText(String.valueOf(num1));
		return num1;
	}

	static void turnOff() {
		releaseButton();
		for (int i = 0; i < NUM; i++)
			buttons[i].setEnabled(false);
	}

	static void turnOn() {
		for (int i = 0; i < NUM; i++)
			buttons[i].setEnabled(true);
	}

	static void clear() {
		turnOff();
		for (int i = 0; i < NUM; i++)
			buttons[i].setText(EMPTY);
	}

	static void initGBC() {
		if (defgbc == null) {
			gbc.gridx = GridBagConstraints.RELATIVE;
			gbc.gridy = GridBagConstraints.RELATIVE;
			gbc.gridheight = 1;
			gbc.gridwidth = 1;
			gbc.ipadx = 0;
			gbc.ipady = 0;
			gbc.weightx = 0;
			gbc.weighty = 0;
			gbc.insets = INSETS;
			gbc.anchor = GridBagConstraints.CENTER;
			gbc.fill = GridBagConstraints.NONE;
		} else {
			gbc.gridx = defgbc.gridx;
			gbc.gridy = defgbc.gridy;
			gbc.gridheight = defgbc.gridheight;
			gbc.gridwidth = defgbc.gridwidth;
			gbc.ipadx = defgbc.ipadx;
			gbc.ipady = defgbc.ipady;
			gbc.weightx = defgbc.weightx;
			gbc.weighty = defgbc.weighty;
			// The insets object is shared with defgbc, not copied.
			gbc.insets = defgbc.insets;
			gbc.anchor = defgbc.anchor;
			gbc.fill = defgbc.fill;
		}
	}
		

	static Component getCurrent() {
		// The message is shown, but null is still returned, so callers must check.
		if (currcomp == null) {
			new ESZap("There is no selected component.");
		}
		return currcomp;
	}

}
