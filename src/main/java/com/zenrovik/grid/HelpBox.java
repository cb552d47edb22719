package com.zenrovik.grid;

/**
 * Shows the help page in the AboutBox viewer.
 */
class HelpBox extends AboutBox {
	HelpBox() {
		super("help/help.html");
	}
}
