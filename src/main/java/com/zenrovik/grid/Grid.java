/*
 * Non-modal dialog, owned by the main bar window, that hosts the MainPanel design area and shows
 * the panel's current size in its title. The constructor stores itself and the panel in static
 * fields that setHeader and the resize listener read, so neither may run before a Grid exists.
 */
package com.zenrovik.grid;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JDialog;

class Grid extends JDialog {
  static Grid handle;
  
  static MainPanel mp;

  //ctor
  Grid() {
    super(Bar.handle,"",false);
    handle=this;
    
    Container cp=getContentPane();
    cp.setLayout(new BorderLayout());
    mp=new MainPanel();
    
    cp.add(mp,"Center");
    
    addWindowListener(GridBagger.closer);
    addComponentListener(new CompListener(this));
  }
  
  //static
  //-------
  
  static void setHeader() {
    Dimension dim=mp.getSize();
    StringBuffer sb=new StringBuffer(30);
    sb.append("Display area width: ").append(dim.width).append(" height: ").append(dim.height);
    handle.setTitle(sb.toString());
  }
  
  //inner classes
  //-------------
  static class CompListener extends ComponentAdapter {
    private final Grid grid;
    CompListener(Grid grid) { super(); this.grid=grid; }
    public void componentResized(ComponentEvent ce) {
      setHeader();
      
      //nothing to rehighlight without a currcomp
      if(OptionsPanel.currcomp==null) return;
      
      // After each resize the selection is cleared and the highlight is redrawn.
      MainPanel.deselect();
      MainPanel.rehighlight();
    }
  }
  
}
