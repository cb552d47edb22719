/*
 * Button with an optional label in the message font and an optional icon, which darkens while the
 * pointer is over it. The starting background is kept in orig so hovering can restore it.
 * setEnabled(false) resets the color, so a button disabled under the pointer does not stay dark.
 */
package com.zenrovik.grid;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;

class LibButton extends JButton {
   Color orig;
   
   LibButton(String text,String img) {
      if(text!=null) {
         setText(text);
         setFont(ESUtils.MSG_FONT);
      }
      setOpaque(true);
      orig=getBackground();
      
      if(img!=null) setIcon(new ImageIcon(ESUtils.getESURL(img)));
      
      addMouseListener(new MouseAdapter() {
         public void mouseEntered(MouseEvent me) {
            if(isEnabled()) {
               setBackground(orig.darker());
               repaint();
            }
         }
         public void mouseExited(MouseEvent me) {
            if(isEnabled()) {
               setBackground(orig);
               repaint();
            }
         }
      });
   }
   /**
    * The one-argument form always adds the default dot icon.
    */
   LibButton(String text) { this(text,"cy_dot.gif"); }
   
   public void setEnabled(boolean val) {
      if(!val) {
         setBackground(orig);
      }
      super.setEnabled(val);
   }
}
