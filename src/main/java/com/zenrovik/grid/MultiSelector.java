/*
 * Receives the menu and the position of the newly picked item from MultiSelectionMenu.
 */
package com.zenrovik.grid;

interface MultiSelector {
	public void multiCallBack(MultiSelectionMenu menu,int val);
}
