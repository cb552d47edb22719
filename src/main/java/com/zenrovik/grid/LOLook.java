/*
 * Small preview that reads a saved layout file and renders it as colored blocks placed by a
 * GridBagLayout. view parses the file, builds one PComp per stored component with its constraints,
 * and validates. paint draws the children into an offscreen image over the parent's background. A
 * null file leaves the preview blank, and a wrong header stops reading before any component is
 * added.
 */
package com.zenrovik.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

class LOLook extends Container {
   static final int WID=90;
   static final int HGT=75;
   
   Dimension DIM=new Dimension(6,6);
   Color back;
   Image oi;
   boolean loaded;
   
   GridBagLayout gbl;
   
   boolean isnull;
   
   public void view(File filename) {
      if(filename==null) isnull=true; else isnull=false;
      
      // The old preview is cleared before the null check, so passing null blanks it.
      removeAll();
      repaint();
      if(isnull) return;
      
      setLayout(gbl=new GridBagLayout());
      
      DataInputStream dis=null;
      try {
         dis=new DataInputStream(new FileInputStream(filename));
         // A file whose first int is not FileManager.ANY_NUM is ignored without an error message.
         if(dis.readInt() != FileManager.ANY_NUM) {
            dis.close(); return;
         }
         
         // Width and height are read to advance the stream; every read here must follow the stored
         // record order exactly.
         int wid=dis.readInt();
         int hgt=dis.readInt();
         int numcomps=dis.readInt();
         GridBagConstraints gbc=new GridBagConstraints();
         
         for(int i=0;i<numcomps;++i) {
            String lab=dis.readUTF();
            PComp f=new PComp(this,new Color(dis.readInt()));
            // A true flag means a stored preferred size follows; otherwise the block keeps the
            // default DIM size.
            if(dis.readBoolean() == true) {
               f.setPSize(dis.readInt(),dis.readInt());
            }
            add(f);
            gbc.anchor=dis.readInt();
            gbc.fill=dis.readInt();
            gbc.gridx=dis.readInt();
            gbc.gridy=dis.readInt();
            gbc.gridwidth=dis.readInt();
            gbc.gridheight=dis.readInt();
            gbc.ipadx=dis.readInt();
            gbc.ipady=dis.readInt();
            gbc.insets=new Insets(dis.readInt(),dis.readInt(),dis.readInt(),dis.readInt());
            gbc.weightx=dis.readDouble();
            gbc.weighty=dis.readDouble();
            gbl.setConstraints(f,gbc);
         }
         
         dis.close();
      }
      catch (Exception e) {
         // If the stream never opened, dis is null, and that close failure is caught here too.
         try { dis.close(); } catch (Exception ce) {}
         new ESZap("Error reading the default constraint file"); return;
      }
      
      validate();
   }
   
   public Dimension getPreferredSize() {
      return new Dimension(WID,HGT);
   }
   
   public Dimension getMinimumSize() {
      return getPreferredSize();
   }
   public void paint(Graphics g) {
      // The offscreen image and the background color are set up once, on the first paint, when the
      // parent is in place.
      if(!loaded) {
         back=getParent().getBackground();
         oi=createImage(WID,HGT);
         loaded=true;
      }
      Graphics o=oi.getGraphics();
      o.setColor(back);
      o.fillRect(0,0,WID,HGT);
      if(!isnull) {
         super.paint(o);
         //border
         o.setColor(FileFinder.ALTCOL);
         o.drawRect(0,0,WID-1,HGT-1);
      }
      g.drawImage(oi,0,0,null);
      o.dispose();
   }
   
   static class PComp extends Component {
      Color col;
      Dimension d2;
      private final LOLook look;
      
      PComp(LOLook look,Color c) {
         super(); this.look=look;
         col=c;
      }
      
      void setPSize(int wid,int hgt) {
         // Scales the stored size down fivefold, so 100x40 becomes 20x8.
         d2=new Dimension(wid/5,hgt/5);
      }
      
      /**
       * Overriding update to call paint directly skips a background clear first.
       */
      public void update(Graphics g) { paint(g); }
      
      public void paint(Graphics g) {
         g.setColor(col);
         g.fillRect(0,0,getSize().width,getSize().height);
      }
      
      public Dimension getPreferredSize() {
         if(d2 != null) return d2;
         else return look.DIM;
      }
   }
}
