/*
 * Listener contract through which EnterExitEvent objects are delivered to buttonStateChanged.
 */
package com.zenrovik.components;

import java.util.EventListener;

public interface EnterExitListener extends EventListener{
	public void buttonStateChanged(EnterExitEvent event);
}
