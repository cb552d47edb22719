package com.zenrovik.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFileChooser;

//Manages the reading and writing of layout files from disk.
class FileManager
{
  //Control
   static File chooserdir, currfile;
   static JFileChooser chooser = new JFileChooser();
   /**
    * First int of every layout file; tryOpen rejects files that don't start with it.
    */
   static int ANY_NUM = 1657356239;
   static boolean flag;
   /**
    * Set by SysProps.checkRegistered; while false, Add stops at three components and the title
    * says evaluation software.
    */
   static boolean registered;


 /*
 * This method loads the file containing the default GridBagConstraints.
 */

   static void loadDefaultGBC()
   {
      File df=SysProps.DEFAULT_FILE;
      // With no default file, returns silently and leaves the menu items as they are.
      if (!df.exists()) return;
      DataInputStream din=null;
      try
      {
         din = new DataInputStream(new FileInputStream(df));
         OptionsPanel.defgbc=new GridBagConstraints();
         readGBC(din, OptionsPanel.defgbc);
         din.close();
      }
      catch (Exception e)
      {
         try { din.close(); } catch (Exception ce) {}
         new ESZap("Error reading the default constraint file");
         return;
      }
      EditMenu.usedefault.setEnabled(true);
      EditMenu.usecurrent.setEnabled(false);
   }


 /*
 * This method is used by 'saveFile' to write a layout
 */

   static void writeLayout(DataOutputStream dout) throws IOException
   {
      dout.writeInt(ANY_NUM);
      Dimension gd=Grid.handle.getSize();
      dout.writeInt(gd.width);
      dout.writeInt(gd.height);
      Component mce[] = MainPanel.handle.getComponents();
      int len = mce.length;
      dout.writeInt(len);
      for (int i=0; i<len; i++)
      {
         writeComp(dout, mce[i]);
      }
   }


 /*
 * This method is used by 'tryOpen' to read a layout
 */

   static void readLayout(DataInputStream din) throws IOException
   {
      MainPanel.clear();
      int gw=din.readInt();
      int gh=din.readInt();
      Grid.handle.setSize(gw, gh);
      GridBagConstraints gbc;
      // One object serves every component because GridBagLayout.setConstraints stores a copy and
      // readGBC overwrites every field.
      gbc=new GridBagConstraints();
      int len=din.readInt();
      for (int i=0; i<len; i++)
      {
         readComp(din, gbc);
      }
   }

 /*
 * This method is used by 'writeLayout' to write a single Component
 */

   static void writeComp(DataOutputStream dout, Component c) throws IOException
   {
      // Every component in MainPanel must implement GBComp; otherwise the cast throws and saveFile
      // reports an error.
      GBComp gbcomp=(GBComp)c;
      String cap=gbcomp.getCaption();
      dout.writeUTF(cap);
      Color col=c.getBackground();
      // getRGB includes alpha, but new Color(rgb) on reading gives an opaque colour.
      dout.writeInt(col.getRGB());
      boolean preset=gbcomp.isSizeSet();
      dout.writeBoolean(preset);
      // The preferred size is stored only when set explicitly; readComp reads the same boolean to
      // decide.
      if (preset)
      { 
         dout.writeInt(c.getPreferredSize().width);
         dout.writeInt(c.getPreferredSize().height);
      }
      GridBagConstraints gbc=MainPanel.gb.getConstraints(c);
      writeGBC(dout, gbc);
   }


 /*
 * This method is used by 'readLayout' to read a single Component
 */

   static void readComp(DataInputStream din, GridBagConstraints gbc) throws IOException
   {
      // Every component is read back as a PanelComp.
      PanelComp pc = new PanelComp();
      String cap=din.readUTF();
      pc.setCaption(cap);
      int rgb= din.readInt();
      pc.setBackground(new Color(rgb));
      boolean flag = din.readBoolean();
      // Arguments evaluate left to right, so width is read before height.
      if (flag) pc.setPSize(new Dimension(din.readInt(), din.readInt()));
      MainPanel.handle.add(pc);
      readGBC(din, gbc);
      MainPanel.gb.setConstraints(pc, gbc);
   }

 /*
 * This method is used by 'writeComp' to write a single GBC
 */

   static void writeGBC(DataOutputStream dout, GridBagConstraints gbc) throws IOException
   {
      dout.writeInt(gbc.anchor);
      dout.writeInt(gbc.fill);
      dout.writeInt(gbc.gridx);
      dout.writeInt(gbc.gridy);
      dout.writeInt(gbc.gridwidth);
      dout.writeInt(gbc.gridheight);
      dout.writeInt(gbc.ipadx);
      dout.writeInt(gbc.ipady);
      Insets ins=gbc.insets;
      dout.writeInt(ins.top);
      dout.writeInt(ins.left);
      dout.writeInt(ins.bottom);
      dout.writeInt(ins.right);
      dout.writeDouble(gbc.weightx);
      dout.writeDouble(gbc.weighty);
   }


 /*
 * This method is used by 'readComp' and 'loadDefaultGBC' to read a single GBC
 */

   static void readGBC(DataInputStream din, GridBagConstraints gbc) throws IOException
   {
      // Field order must match writeGBC exactly.
      gbc.anchor = din.readInt();
      gbc.fill = din.readInt();
      gbc.gridx = din.readInt();
      gbc.gridy = din.readInt();
      gbc.gridwidth = din.readInt();
      gbc.gridheight = din.readInt();
      gbc.ipadx = din.readInt();
      gbc.ipady = din.readInt();
      // The Insets constructor takes top, left, bottom, right, the order writeGBC uses.
      gbc.insets = new Insets(din.readInt(), din.readInt(), din.readInt(), din.readInt());
      gbc.weightx = din.readDouble();
      gbc.weighty = din.readDouble();
   }


 /*
 * Asks the user for a layout file and opens it.
 */

   static void openFile()
   {
      File f;
      if ((f=getChooserFile("Choose the icon file to open.")) == null) return;
      tryOpen(f);
   }

 /*
 * Called by openFile. Creates a FileFinder to allow the user
 * to choose a file to open. Returns the File chosen.
 */

   static File getChooserFile(String cap)
   {
      File tf;
      tf=FileFinder.ask(chooserdir, cap, FileFinder.CHOOSE, "Selected layout file");
      if (tf == null) return null;
      if (!tf.exists()) 
      {
         new ESZap("Unable to find the file "+tf.getName());
         return null;
      }
      return tf;
   }

 /*
 * Called by tryOpen. Returns true if the current layout has unsaved
 * changes and the user chose to cancel. Otherwise false.
 */

   static boolean dontIgnore()
   {
      if (ToolBar.changed && !ESQ.ask("The changes to the layout have not been saved.", "Continue", "Cancel"))
       return true;
      return false;
   }
 /*
 * Called by openFile.
 */

   static void tryOpen(File tf)
   {
      if (dontIgnore()) return;
      // Files under 6 bytes are rejected before opening.
      if (tf.length() < 6)
      {
         new ESZap("Too short to be a layout file.");
         return;
      }
      DataInputStream din=null;
      try
      {
         din=new DataInputStream(new FileInputStream(tf));
         // Checked before readLayout, so a foreign file leaves the current layout untouched.
         if (din.readInt() != ANY_NUM)
         {
             new ESZap("This file is not a GridBagger layout !");
             din.close();
             return;
         }
         // Untitled until the read succeeds, so a failed read is never saved over another file.
         Bar.setUntitled();
         readLayout(din);
         din.close();
         MainPanel.handle.validate();
         EditMenu.undo.setEnabled(false);
         Bar.setFile(tf);
      }
      catch (Exception e)
      {
         try { din.close(); } catch (Exception ce) {}
         new ESZap("Unable to open the file "+tf.getName());
      }
      // These run whether or not the read succeeded.
      OtherOptions.source.setEnabled(true);
      ToolBar.changed=false;
      ToolBar.apply.setEnabled(false);
   }


   /**
    * For example, "plan." becomes "plan.gbl", "plan" becomes "plan.gbl", and "plan.txt" is kept
    * because any dot counts as an extension.
    */
   static File checkExtension(File tf, String ext)
   {
      String tfn=tf.getName();
      int dotpos = tfn.lastIndexOf('.');
      if (dotpos == tfn.length()-1)
      {
         return new File(tf.getParent(), tfn+ext);
      }
      else if (dotpos > -1)
      {
         return tf;
      }
      return new File(tf.getParent(), tfn+'.'+ext);
   }

 /*
 * This method:
 * 1.Makes sure that there's something to save.
 * 2.Makes sure that the directory 'layouts' exists.
 * 3.If the flag is set or there is no current file:
 *   a.Brings up a FileFinder to get a file name.
 *   b.Checks and corrects the extension on the file name.
 *   c.If the flag is not set, sets the name of the new file in the Bar.
 * 4.Calls writeLayout.
 */

   static void saveFile(boolean flag)
   {
      if (MainPanel.handle.getComponentCount() == 0)
      {
          new ESZap("There are no components to save");
          return;
      }
      if (!SysProps.LAYOUTS_DIR.exists())
         SysProps.LAYOUTS_DIR.mkdir();
      File tf=null, cf;
      // flag forces a name prompt without recording the name in Bar. With no current file, a name
      // is always asked for.
      if (flag || currfile == null)
      {
         tf=FileFinder.ask(chooserdir, "Specify a name for the layout file",
          FileFinder.SAVE, "Layout file name (.gbl)"); 
         if (tf == null) return;
         cf=checkExtension(tf, "gbl");
         if (!flag) Bar.setFile(cf);
         EditMenu.undo.setEnabled(false);
      }
      else cf=currfile;
      MainPanel.deselect();
      Grid.handle.repaint();
      OptionsPanel.clear();
      OptionsPanel.currcomp=null;
      DataOutputStream dout=null;
      try
      {
         dout=new DataOutputStream(new FileOutputStream(cf));
         writeLayout(dout);
         dout.close();
         ToolBar.changed=false;
      }
      catch (Exception e)
      {
         try { dout.close(); } catch (Exception ce) {}
         new ESZap("An error occured saving the file");
      }
   }
}


/* DEFAULT.GBC LAYOUT

int anchor
int fill
int gridx
int gridy
int gridwidth
int gridheight
int ipadx
int ipady
int insetstop
int insetsleft
int insetsbottom
int insetsright
double weightx
double weighty

*/
/* The Header
int code
int gwidth
int gheight
int len

   MAIN XXX.GBL LAYOUT

String Caption
int bgcol
boolean flag
int width   (only if flag)
int height  (only if flag)
int anchor
int fill
int gridx
int gridy
int gridwidth
int gridheight
int ipadx
int ipady
int insetstop
int insetsleft
int insetsbottom
int insetsright
double weightx
double weighty

*/
