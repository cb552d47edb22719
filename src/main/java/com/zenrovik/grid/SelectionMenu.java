package com.zenrovik.grid;

import javax.swing.ImageIcon;

/**
 * Two-choice MultiSelectionMenu, states 0 and 1. It is its own MultiSelector, so a choice the user
 * makes calls makeCallBack.
 */
class SelectionMenu extends MultiSelectionMenu implements MultiSelector {
	SelectionMenu(String text, String choice0, String choice1, String ifile, int mnemonic) {
		super(text, new String[] { choice0, choice1 }, null);
		setMultiSelector(this);
		setIcon(new ImageIcon(ESUtils.getESURL(ifile)));
		setMnemonic(mnemonic);
	}

	public void multiCallBack(MultiSelectionMenu menu, int val) {
		makeCallBack();
	}

	/**
	 * Does nothing here; SelectionCallingMenu overrides it.
	 */
	void makeCallBack() {
	}
}
