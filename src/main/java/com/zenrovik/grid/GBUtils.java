/*
 * Turns the live layout in the main panel into Java source text, and picks random colors for new
 * components. getLayoutAsString walks the panel's children in order and writes a constructor line
 * for each. It then writes only the constraint fields that differ from the previous component's
 * constraints, so the generated code can reuse one gbc object. The static counter added is shared
 * with add, which wraps the output after every third field, and it is reset for each component.
 * The text helpers map GridBagConstraints values to their constant names.
 */
package com.zenrovik.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.Date;

class GBUtils {
   static char COMMA=',';
   /**
    * Order must follow the GridBagConstraints anchor constants CENTER(10) to NORTHWEST(18), since
    * getAnchorText indexes this array by anchor-CENTER.
    */
   static String[] anchors={"CENTER","NORTH","NORTHEAST","EAST","SOUTHEAST",
                            "SOUTH","SOUTHWEST","WEST","NORTHWEST"};
   /**
    * Indexed directly by the fill value, so the order must match NONE=0, BOTH=1, HORIZONTAL=2 and
    * VERTICAL=3.
    */
   static String[] fills={"NONE","BOTH","HORIZONTAL","VERTICAL"};
   static int FILL_NUM=4;
   
   /**
    * Counts the fields written on the current output line; getLayoutAsString resets it for each
    * component and add resets it when it wraps.
    */
   static int added;
   static String REMAINDER="GridBagConstraints.REMAINDER";
   static String RELATIVE="GridBagConstraints.RELATIVE";
   
   static String getLayoutAsString() {
      Component[] comps=MainPanel.handle.getComponents();
      int len=comps.length;
      // An empty panel yields null rather than a header-only listing, so callers must handle null.
      if (len==0) return null;
      
      //setup
      StringBuffer sb=new StringBuffer(100);
      SimpleDateFormat sdf=new SimpleDateFormat("MMM dd, yyyy - H:mm");
      sb.append("/* Created by ").append(ESUtils.PRODUCT).append(" on ").append(sdf.format(new Date())).append(" */\n");
      sb.append("GridBagLayout gbl=new GridBagLayout(); setLayout(gbl);\n");
      sb.append("GridBagConstraints gbc=new GridBagConstraints(); SomeComponent component;\n");
      //bogus prev so as to insure all fields get substituted into output
      int n=Integer.MIN_VALUE;
      GridBagConstraints prev=new GridBagConstraints();
      prev.anchor=n;
      prev.fill=n;
      prev.gridheight=n;
      prev.gridwidth=n;
      prev.gridx=n;
      prev.gridy=n;
      prev.ipadx=n;
      prev.ipady=n;
      // Weights use Double.MIN_VALUE and the insets get a MIN_VALUE top, so the weight and insets
      // comparisons also differ for the first component.
      prev.weightx=Double.MIN_VALUE;
      prev.weighty=prev.weightx;
      prev.insets=new Insets(n,0,0,0);
      
      for(int i=0;i<len;++i) {
         Component comp=comps[i];
         // Highlight panels are skipped; every other child is cast to GBComp, so a child of any
         // other type would throw ClassCastException.
         if(comp instanceof MainPanel.HLightPanel) continue;
         String caption=((GBComp)comp).getCaption();
         sb.append("component=new SomeComponent(\"");
         // The space after the newline indents the constraint lines, and the trailing-newline
         // check before add(component) relies on this ending.
         sb.append(caption).append("\");\n ");
         
         GridBagConstraints gbc=MainPanel.gb.getConstraints(comp);
         added=0;
         if(gbc.anchor != prev.anchor) {
            sb.append("gbc.anchor=GridBagConstraints.");
            sb.append(getAnchorText(gbc.anchor)).append("; ");
            add(sb);
         }
         if(gbc.fill != prev.fill) {
            sb.append("gbc.fill=GridBagConstraints.");
            sb.append(getFillText(gbc.fill)).append("; ");
            add(sb);
         }
         if(gbc.gridheight != prev.gridheight) {
            sb.append("gbc.gridheight=");
            // GridBagConstraints.RELATIVE is -1, hence the negative test.
            if(gbc.gridheight==GridBagConstraints.REMAINDER) { sb.append(REMAINDER); }
            else if(gbc.gridheight<0) { sb.append(RELATIVE); }
            else { sb.append(gbc.gridheight); }
            sb.append("; ");
            add(sb);
         }
         if(gbc.gridwidth != prev.gridwidth) {
            sb.append("gbc.gridwidth=");
            if(gbc.gridwidth==GridBagConstraints.REMAINDER) { sb.append(REMAINDER); }
            else if(gbc.gridwidth<0) { sb.append(RELATIVE); }
            else { sb.append(gbc.gridwidth); }
            sb.append("; ");
            add(sb);
         }
         if(gbc.gridx != prev.gridx) {
            sb.append("gbc.gridx=");
            if(gbc.gridx<0) { sb.append(RELATIVE); }
            else { sb.append(gbc.gridx); }
            sb.append("; ");
            add(sb);
         }
         if(gbc.gridy != prev.gridy) {
            sb.append("gbc.gridy=");
            if(gbc.gridy<0) { sb.append(RELATIVE); }
            else { sb.append(gbc.gridy); }
            sb.append("; ");
            add(sb);
         }
         // Insets are compared with equals, so a different Insets object holding the same four
         // values is not written again; output order is top, left, bottom, right, as in the Insets
         // constructor.
         if(!gbc.insets.equals(prev.insets)) {
            sb.append("gbc.insets=new Insets(").append(gbc.insets.top).append(COMMA);
            sb.append(gbc.insets.left).append(COMMA).append(gbc.insets.bottom);
            sb.append(COMMA).append(gbc.insets.right).append("); ");
            add(sb);
         }
         if(gbc.ipadx != prev.ipadx) {
            sb.append("gbc.ipadx=").append(gbc.ipadx).append("; ");
            add(sb);
         }
         if(gbc.ipady != prev.ipady) {
            sb.append("gbc.ipady=").append(gbc.ipady).append("; ");
            add(sb);
         }
         if(gbc.weightx != prev.weightx) {
            sb.append("gbc.weightx=").append(gbc.weightx).append("; ");
            add(sb);
         }
         if(gbc.weighty != prev.weighty) {
            sb.append("gbc.weighty=").append(gbc.weighty).append("; ");
            add(sb);
         }
         // If the last field did not just cause a wrap, the buffer ends in "; ", so the trailing
         // space is swapped for a newline and indent. When no field was written, or add just
         // wrapped, the buffer already ends in a newline and a space.
         if(sb.charAt(sb.length()-2)!='\n') {
            sb.setLength(sb.length()-1);
            sb.append("\n ");
         }
         sb.append("add(component); gbl.setConstraints(component,gbc);\n");
         // The next component is compared with this one, so each field appears only where its
         // value changes down the list.
         prev=gbc;
      }
      sb.append("/* End of GridBagger output */");
      return sb.toString();
   }

   /**
    * Called after each written field; on the third it replaces the trailing space with a newline
    * and indent, so anchor, fill and gridheight share a line and gridwidth starts the next.
    */
   static void add(StringBuffer sb) {
      ++added;
      if(added>2) {
         added=0;
         sb.setLength(sb.length()-1);
         sb.append("\n ");
      }
   }   
   
   /**
    * Formats as top,left,bottom,right, so Insets(1,2,3,4) gives "1,2,3,4".
    */
   static String getInsetsText(Insets b) {
      StringBuffer sb=new StringBuffer(30);
      sb.append(b.top).append(COMMA).append(b.left).append(COMMA);
      sb.append(b.bottom).append(COMMA).append(b.right);
      return sb.toString();
   }
   
   static String getAnchorText(int anchor) {
      // For example, EAST is 13, so index 13-10=3 gives "EAST".
      return anchors[anchor-GridBagConstraints.CENTER];
   }
   
   static String getFillText(int fill) {
      return fills[fill];
   }
   
   /**
    * REMAINDER (0) is tested before the negative check, so 0 gives REMAINDER rather than a number,
    * while -1 and other negatives give RELATIVE.
    */
   static String getGridHWText(int hw) {
      if(hw==GridBagConstraints.REMAINDER) return "REMAINDER";
      if(hw<0) return "RELATIVE";
      return String.valueOf(hw);
   }
   
   /**
    * Unlike the width/height helper there is no REMAINDER case here, so 0 prints as 0.
    */
   static String getGridXYText(int xy) {
      if(xy<0) return "RELATIVE";
      return String.valueOf(xy);
   }
   
   /**
    * Draws random colors until one is bright enough and unlike every current child's background;
    * the loop ends only when both tests pass.
    */
   static Color getColor() {
      Color color=null;
      Component[] comps;
      out:
      while(true) {
         // Gives a value from 1 to 16777216; Color(int) keeps only the low 24 bits as RGB.
         int n=(int)(Math.random()*16777216)+1;
         color=new Color(n);
         int red=color.getRed();
         int green=color.getGreen();
         int blue=color.getBlue();
         
         //test that not dark
         int numdark=0;
         if(red<150) ++numdark;
         if(green<150) ++numdark;
         if(blue<150) ++numdark;
         // Rejects the color when two or more channels are below 150: (200,120,100) has two dark
         // channels and is drawn again, while (200,120,180) passes.
         if(numdark>1) continue;
         
         //test no other comp of similar color
         comps=MainPanel.handle.getComponents();
         for(int i=0,len=comps.length;i<len;++i) {
            Component comp=comps[i];
            Color c=comp.getBackground();
            int r=c.getRed();
            int g=c.getGreen();
            int b=c.getBlue();
            // A color within 35 of an existing background on all three channels counts as too
            // close, and continue out restarts the outer loop with a fresh color.
            if(Math.abs(r-red)<35 && Math.abs(g-green)<35 && Math.abs(b-blue)<35)
               continue out;
         }
         break;
      }
      return color;
   }   
}
