/*
 * A radio menu item that carries an integer position, set at construction.
 */
package com.zenrovik.grid;

import javax.swing.JRadioButtonMenuItem;

class RBMI extends JRadioButtonMenuItem {
	int pos;

	RBMI(int i, String s) {
		super(s);
		pos = i;
	}
}
