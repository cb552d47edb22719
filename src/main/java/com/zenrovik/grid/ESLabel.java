package com.zenrovik.grid;

import javax.swing.JLabel;

/**
 * The text line of the message, question and error boxes.
 */
class ESLabel extends JLabel {
	ESLabel(String text) {
		super(text);
		setFont(ESUtils.MSG_FONT);
	}
}
