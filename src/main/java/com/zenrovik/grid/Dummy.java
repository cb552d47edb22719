/*
 * Bare component used as a spacer: it reports a fixed preferred size when one is given, and its
 * flag decides whether it can take focus.
 */
package com.zenrovik.grid;

import java.awt.Component;
import java.awt.Dimension;

class Dummy extends Component{
	Dimension dim;
	boolean traversable;
	Dummy(){this(null,true);}
	Dummy(Dimension d,boolean b){
		dim=d;
		traversable=b;
		}
	public Dimension getPreferredSize(){
		if(dim==null)
			return super.getPreferredSize();
		return dim;
		}
  public boolean isFocusable(){
  	return traversable;
  	}
	}
