/*
 * Event that carries a source object and a flag, set at construction, which getState returns
 * unchanged.
 */
package com.zenrovik.components;

import java.util.EventObject;

public class EnterExitEvent extends EventObject
{
	private boolean entered;	
  public EnterExitEvent(Object source, boolean entered) {
		super(source);
		this.entered=entered;
	}	
 	public boolean getState(){	
 		return entered;
 	}
}
