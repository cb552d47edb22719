/*
 * Receives the callback of a SelectionCallingMenu, with the menu itself as the argument.
 */
package com.zenrovik.grid;

interface Selector {
	void callBack(SelectionCallingMenu scm);
}
