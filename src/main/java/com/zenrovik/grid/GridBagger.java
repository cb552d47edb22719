/*
 * Starts the application: it shows a splash, restores or creates the bar and grid windows, then
 * loads defaults and refreshes both titles. When no saved properties exist or they cannot be read,
 * initAll places the windows at default positions; otherwise the saved locations and sizes are
 * applied. layoutGrid repacks the grid and clamps it to the screen, and Closer saves the
 * properties when a window closes.
 */
package com.zenrovik.grid;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class GridBagger {
   static String SYS_ICON="blue_logo_sm.gif";
   
   static int SEP=1;
   
   static Dimension screendim;
   
   static Bar bar;
   static Grid grid;
   
   static Closer closer;
   
   
   /** Creates a new instance of GridBagger */
   public GridBagger() {
      // screendim must be set before initAll or layoutGrid runs, since both size windows from it.
      screendim=Toolkit.getDefaultToolkit().getScreenSize();
      Splash tw=null;
      // The splash is skipped when the mrj.version system property is set.
      if(System.getProperty("mrj.version") == null) {
         tw=new Splash(screendim);
      }
      SysProps.setDirs();
      closer=new Closer(this);
      
      if(!SysProps.exists()) initAll();
      else {
         boolean opened=SysProps.setProps();
         if(!opened) {
            initAll();
         }
         else {
            // Grid's constructor reads Bar.handle as its owner window, so the Bar is created first
            // here and in initAll.
            bar=new Bar();
            grid=new Grid();
            
            bar.setLocation(SysProps.getBarLoc());
            grid.setLocation(SysProps.getGridLoc());
            grid.setSize(SysProps.getGridSize());
            
            RecentFiles.load();
            SysProps.setDelayedProps();
            bar.setVisible(true);
            grid.setVisible(true);
         }
      }
      MainPanel.addHighlight();
      FileManager.loadDefaultGBC();
      if(!FileManager.registered) SysProps.checkRegistered();
      Bar.setHeader();
      Grid.setHeader();
      if (tw!=null) tw.setVisible(false);
   }
   
   static void initAll() {
      bar=new Bar();
      FileManager.chooserdir=SysProps.LAYOUTS_DIR;
      SysProps.setLandF(0);
      
      grid=new Grid();
      
      bar.setLocation(10,1);
      bar.setVisible(true);
      // The grid takes two thirds of each screen dimension and sits below the bar, SEP pixels
      // under its bottom edge.
      grid.setSize((2*screendim.width)/3,(2*screendim.height)/3);
      grid.setLocation(bar.getLocation().x,bar.getLocation().y+bar.getSize().height+SEP);
      grid.setVisible(true);
      
      RecentFiles.load();
   }
   
   public static void main(String[] args) {
      new GridBagger();
   }
   
   static void layoutGrid() {
      MainPanel.deselect();
      OptionsPanel.clear();
      
      grid.setVisible(false);
      grid.pack();
      Point p=grid.getLocation();
      // Clamps the packed size to the screen edge: with a 768-pixel screen, y=300 and a packed
      // height of 600, the height becomes 468.
      if(p.y+grid.getSize().height > screendim.height) {
         grid.setSize(grid.getSize().width,screendim.height-p.y);
      }
      if(p.x+grid.getSize().width > screendim.width) {
         grid.setSize(screendim.width-p.x,grid.getSize().height);
      }
      grid.setVisible(true);
   }
   
   static class Closer extends WindowAdapter {
      private final GridBagger g;
      Closer(GridBagger g) { super(); this.g=g; }
      public void windowClosing(WindowEvent we) {
         SysProps.writeProps();
      }
   }
}
