/*
 * Callback that applies a change from a PlusMinus control, given an integer step count.
 */
package com.zenrovik.grid;

interface Adjuster {
	public void adjust(PlusMinus pm, int incs);
	}
