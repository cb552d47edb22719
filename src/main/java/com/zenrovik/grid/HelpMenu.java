/*
 * Help menu offering documentation and an about box, plus a registration entry that appears only
 * while the product is unregistered. actionPerformed matches the command string by identity
 * against the constants, and any other command opens the registration dialog.
 */
package com.zenrovik.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

class HelpMenu extends JMenu implements ActionListener {
  static String HELP="Help documentation";
  String REGISTER="Enter registration code";
  static String ABOUT="About";
  static HelpMenu handle;
  
  //ctor
  HelpMenu() {
    super("Help");
    setMnemonic(KeyEvent.VK_H);
    setIcon(new ImageIcon(ESUtils.getESURL("help16.gif")));
    
    handle=this;
    
    addSeparator();
    
    JMenuItem mi=ESUtils.getMI(HELP,this,"information16.gif",KeyEvent.VK_E);
    add(mi);
    
    mi=ESUtils.getMI(ABOUT,this,"about16.gif",KeyEvent.VK_A);
    add(mi);
    
    if(!SysProps.isRegistered()) {
      addSeparator();
      mi=ESUtils.getMI(REGISTER,this,"register.gif",KeyEvent.VK_R);
      add(mi);
    }
  }
  //static
  //------
  
  static void rm() {
    // Removes the last two menu entries; in a menu built while unregistered, these are the
    // register item and the separator before it.
    int x=handle.getMenuComponentCount();
    handle.remove(x-1);
    handle.remove(x-2);
  }
  
  //interface implementors
  //----------------------
  public void actionPerformed(ActionEvent ae) {
    String item=ae.getActionCommand();
    if(item==HELP) {
      new HelpBox();
    }
    else if(item==ABOUT) {
      new AboutBox("help/about.html");
    }
    else {
      new RegistrationDialog();
    }
  }
}
