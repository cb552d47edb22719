/*
 * Dialog panel for editing a GridBagConstraints' insets, with four fields and plus/minus steppers
 * arranged in a cross. It keeps the starting values (ot, ol, ob, or) beside the working values (t,
 * l, b, r). adjust changes the working value for the stepper that fired, and closeOut writes a new
 * Insets back to gbc only if something changed.
 */
package com.zenrovik.grid;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

class InsetsBox extends AdjustPanel implements Adjuster {
   JTextField bottom,left,right,top;
   int ob,b,ol,l,or,r,ot,t;
   PlusMinus bp,lp,rp,tp;
   GridBagConstraints gbc;
   
   InsetsBox(GridBagConstraints gbc) {
      super("Specify insets for GridBagConstraints.");
      
      this.gbc=gbc;
      jp.setLayout(new BorderLayout());
      b=gbc.insets.bottom; ob=b;
      l=gbc.insets.left;   ol=l;
      r=gbc.insets.right;  or=r;
      t=gbc.insets.top;    ot=t;
      right=getField(r);
      left=getField(l);
      bottom=getField(b);
      top=getField(t);
      
      JPanel mp=new JPanel();
      
      // Eight cells fill the 3x3 grid row by row: Top in the top middle, Left and Right beside a
      // blank centre, Bottom in the bottom middle, and the last cell left empty.
      mp.setLayout(new GridLayout(3,3));
      
      mp.add(new Dummy());
      mp.add(getPanel(top,"Top",tp=new PlusMinus(this)));
      mp.add(new Dummy());
      mp.add(getPanel(left,"Left",lp=new PlusMinus(this)));
      mp.add(new Dummy());
      mp.add(getPanel(right,"Right",rp=new PlusMinus(this)));
      mp.add(new Dummy());
      mp.add(getPanel(bottom,"Bottom",bp=new PlusMinus(this)));
      
      
      jp.add(mp,"Center");
      jp.add(getControls(),"South");
      
      finishOff();
   }
   
   int getVal(JTextField f,int mltp,int val) {
      // Adds the step to the value and shows the result, so val 5 with mltp -1 gives 4.
      val=(val+mltp);
      f.setText(String.valueOf(val));
      return val;
   }
   
   public void setIncs(int val) {
      rp.setInc(val);
      lp.setInc(val);
      tp.setInc(val);
      bp.setInc(val);
   }
   
   public void closeOut() {
      // An unchanged box leaves gbc and the apply button untouched.
      if(ot!=t || ol!=l || ob!=b || or!=r) {
         gbc.insets=new Insets(t,l,b,r);
         OptionsPanel.displayParams();
         ToolBar.apply.setEnabled(true);
      }
   }
   
   public void adjust(PlusMinus src,int mltp) {
      if(src==tp) t=getVal(top,mltp,t);
      else if(src==rp) r=getVal(right,mltp,r);
      else if(src==lp) l=getVal(left,mltp,l);
      else if(src==bp) b=getVal(bottom,mltp,b);
   }
   
}
