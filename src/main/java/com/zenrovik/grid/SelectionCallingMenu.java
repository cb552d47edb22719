/*
 * A SelectionMenu that passes itself to its Selector each time makeCallBack runs.
 */
package com.zenrovik.grid;

class SelectionCallingMenu extends SelectionMenu {
	Selector selector;

	SelectionCallingMenu(String txt, String t, String f, String ifile, int mn, Selector sel) {
		super(txt, t, f, ifile, mn);
		selector = sel;
	}

	void makeCallBack() {
		selector.callBack(this);
	}
}
