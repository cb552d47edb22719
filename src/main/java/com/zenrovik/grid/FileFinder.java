/*
 * Shows a dialog that browses directories and lists subdirectories first, then ".gbl" files, so
 * the user can pick an existing layout (CHOOSE) or type a name (SAVE). The "Look in" combo holds
 * the file-system roots plus the chain of directories from one root down to currdir. setUpDir,
 * valueChanged, removeLookin and the up/home handlers keep that chain in step with the list, and
 * the ignore flag mutes actionPerformed while the code changes the combo itself. Results leave
 * through the static fields currdir, currfile and fn, which ask reads once the constructor
 * returns, so every instance shares them.
 */
package com.zenrovik.grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class FileFinder extends ESDialog  implements ActionListener, ListSelectionListener
{
  //Control
   JList list;
   DefaultListModel vals;
   JScrollPane sp;
   JComboBox lookin;
   /**
    * Static so that ask can read them after the dialog is built; currfile stays null until a file,
    * not a directory, is clicked.
    */
   static File currdir, currfile;
   File homedir;
//Images
   static Image dirimg, diskimg;
   static ImageIcon diricon, diskicon, docicon;
//Buttons
   LibButton goup, gohome, select, cancel;
//Switch
   boolean ignore;
   /**
    * CHOOSE or SAVE; it decides whether the LOLook preview exists, whether fn is editable and what
    * the select button says.
    */
   int type;
   LOLook il;
   /**
    * In SAVE mode the text of this field, resolved against currdir, is what ask returns; an empty
    * text means no file.
    */
   static JTextField fn;
//Const
   static final int CHOOSE = 0, SAVE = 1;
   static Color ALTCOL = new Color(153,153,255);
   Dimension SQ = new Dimension(26, 26);
   /**
    * Size of every combo cell; LCRenderer.paint fills DIM.width+30 pixels across and draws at
    * fixed offsets inside this height.
    */
   Dimension DIM = new Dimension(250,20);

   FileFinder(File cd, String title, int t, String cap)
   {
      super(title);
      this.type=t;
      currdir=cd;
      homedir=currdir;

      // The images are loaded on the first dialog only and kept in static fields for later ones.
      if (dirimg == null)
      {
         dirimg = ESUtils.getSystemImage("dir.gif");
         diricon = new ImageIcon(dirimg);
         docicon = new ImageIcon(ESUtils.getSystemImage("doc.gif"));
         diskimg = ESUtils.getSystemImage("disk.gif");
         diskicon = new ImageIcon(diskimg);
      }
      jp.setLayout(new BorderLayout());

      JPanel pjp1 = new JPanel();
      pjp1.setLayout(new FlowLayout(FlowLayout.LEFT, 6, 5));
      pjp1.add(new JLabel("Look in:"));
      pjp1.add(lookin=new JComboBox());
      lookin.setRenderer(new LCRenderer());
      // Roots are added before the combo's action listener is attached, so filling it does not
      // trigger navigation.
      addRoots();
      pjp1.add(goup=new LibButton(null, "updir.gif"));
      goup.addActionListener(this);
      goup.setPreferredSize(SQ);
      goup.setToolTipText("Go up a directory level");
      pjp1.add(gohome=new LibButton(null, "home.gif"));
      gohome.addActionListener(this);
      gohome.setPreferredSize(SQ);
      gohome.setToolTipText("Go to the home directory");
      jp.add(pjp1, BorderLayout.NORTH);

      JPanel pjp2 = new JPanel();
      pjp2.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
      pjp2.setLayout(new BorderLayout());

      sp=new JScrollPane();
      vals = new DefaultListModel();
      list = new JList();
      list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      list.setCellRenderer(new FFRenderer(list));
      list.setModel(vals);
      sp.getViewport().setView(list);
      pjp2.add(sp, BorderLayout.CENTER);

      // Only CHOOSE creates the preview, so il is null in SAVE mode and each use of il is guarded
      // by type == CHOOSE.
      if (type == CHOOSE)
      {
         JPanel jp2 = new JPanel();
         jp2.setLayout(new FlowLayout(FlowLayout.CENTER, 3, 40));
         jp2.add(il = new LOLook());
         pjp2.add(jp2, BorderLayout.EAST);
      }
      jp.add(pjp2, BorderLayout.CENTER);
      lookin.addActionListener(this);

      list.addListSelectionListener(this);

      JPanel pjp3 = new JPanel();
      JPanel jp3 = new JPanel();
      jp3.setBorder(BorderFactory.createTitledBorder(
        BorderFactory.createEtchedBorder(), cap));
      jp3.add(fn=new JTextField(25));
      fn.setFont(ESUtils.MSG_FONT);
      pjp3.add(jp3);
      if (type == CHOOSE) fn.setEditable(false);

      JPanel jp4 = new JPanel();
      jp4.setLayout(new BorderLayout());
      String cap1;
      if (type == CHOOSE) cap1 = "Open layout"; else cap1 = "Save   ";
      jp4.add(select=new LibButton(cap1), BorderLayout.NORTH);
      select.addActionListener(this);
      // Stays disabled until valueChanged records a file.
      if (type == CHOOSE) select.setEnabled(false);
      jp4.add(cancel=new LibButton("Cancel"), BorderLayout.SOUTH);
      cancel.addActionListener(this);

      pjp3.add(jp4);
      jp.add(pjp3, BorderLayout.SOUTH);

      // setDir must run after goup exists because it enables or disables it; setUpDir then builds
      // the combo chain for currdir.
      setDir(currdir);
      setUpDir();
      finishOff();
      if (type == SAVE) fn.requestFocus();
   }


   /**
    * Finds the first combo item whose path prefixes currdir (its root) and inserts currdir's
    * directories after it. Example: roots [C:\, D:\] and currdir D:\a\b (depth 2): fpos becomes 2,
    * which equals len, so b is appended; then a is inserted at 2, ahead of b; D:\ has no parent,
    * so the loop stops with [C:\, D:\, a, b].
    */
   void setUpDir()
   {
      ignore=true;
      int len=lookin.getItemCount();
      String fp, np=currdir.getAbsolutePath();
      int fpos=0;
      for (; fpos<len; fpos++)
      {
         fp=((File)lookin.getItemAt(fpos)).getAbsolutePath();
         if (np.startsWith(fp)) break;
      }
      int depth = getDepth(currdir);
      if (depth == 0)
      {
         lookin.setSelectedIndex(fpos);
         ignore=false;
         return;
      }
      // No root is a prefix of currdir, so the user is warned and the combo is left without a
      // chain.
      if (fpos==len)
      {
         new ESZap("An expected device is missing - the program may not function properly.");
         ignore=false;
         return;
      }
      fpos++;
      File t=currdir;
      // Each parent is inserted before its child, so the path reads root first
      for (; depth>0; depth--) 
      {
         if (fpos==len) lookin.addItem(t);
         else lookin.insertItemAt(t, fpos);
         t=t.getParentFile();
         if (t.getParentFile()==null) break;
         // From here the fpos==len test can never match, so each further parent is inserted at
         // fpos, pushing its child one place right.
         len=-1;
      }
      lookin.setSelectedItem(currdir);
      ignore=false;
   }


   /**
    * Reuses array t for both groups, because neither the directory count nor the .gbl count can
    * exceed flen.
    */
   void setDir(File dir)
   {
      if (getDepth(dir) == 0) goup.setEnabled(false);
      else goup.setEnabled(true);

      int i, dircount;
      vals.removeAllElements();
      File files[]=dir.listFiles();
      // For an unreadable directory the list is left empty, and currdir, currfile and fn keep
      // their old values.
      if (files == null) return;
      int flen = files.length;
      File t[]=new File[flen];
      dircount=0;
      for (i=0; i<flen; i++)
      {
         File f=files[i];
         if (f.isDirectory())
         {
            t[dircount]=f;
            dircount++;
         }
      }


      fileBubbleSort(t, dircount);

      for (i=0; i<dircount; i++)
         vals.addElement(t[i]);
      int gc = 0;

      for (i=0; i<flen; i++)
      {
         File f=files[i];
         if (f.isDirectory()) continue;
         String nm = f.getName();
         // Case-insensitive suffix test, so "a.GBL" matches; for names shorter than four
         // characters the offset is negative and regionMatches returns false.
         if (nm.regionMatches(true, nm.length()-4, ".gbl", 0, 4))
         {
            t[gc] = f;
            gc++;
         }
      }
      if (gc > 0)
      {
         fileBubbleSort(t, gc);
         for (i=0; i<gc; i++)
            vals.addElement(t[i]);
      }
      currfile=null;
      if (type == CHOOSE)
      {
         il.view(null);
         select.setEnabled(false);
      }
      fn.setText(ESUtils.EMPTY);
      currdir=dir;
   }


   /**
    * Clicking a directory enters it and adds it to the combo chain; clicking a file records it as
    * the pending result.
    */
   public void valueChanged(ListSelectionEvent lse)
   {
      int index= list.getSelectedIndex();
      if (index < 0) return;
      File f=(File)vals.getElementAt(index);
 
      if (f.isDirectory())
      {
         // An unreadable directory is not entered; the list and the combo stay on currdir.
         if (f.listFiles()==null)
         {
            new ESZap("The directory '"+f.getAbsolutePath()+"' is not accessible.");
            return;
         }
         setDir(f);
         int len=lookin.getItemCount();
         String fp, np=f.getAbsolutePath();

         int fpos=0;
         for (; fpos<len; fpos++)
         {
            fp=((File)lookin.getItemAt(fpos)).getAbsolutePath();
            if (np.startsWith(fp)) break;
         }
         // When the root match is the last combo item there is no chain after it, so f is appended
         // and selected by index.
         if (fpos == len-1)
         {
            lookin.addItem(f);
            lookin.setSelectedIndex(len);
         }
         else
         {
            // Steps past the consecutive items whose paths prefix f, so that f lands directly
            // after its parent in the chain.
            while (fpos < len)
            {
               fp=((File)lookin.getItemAt(fpos)).getAbsolutePath();
               if (!np.startsWith(fp))
               {
                  break;
               }
               fpos++;
            }
            lookin.insertItemAt(f, fpos);
            // ignore is set around this selection so that actionPerformed does not reload the
            // directory setDir has just loaded.
            ignore=true;
            lookin.setSelectedItem(f);
            ignore=false;
         }
      }
      else
      {
         // CHOOSE previews the file and enables Open; SAVE only copies the name into the editable
         // field.
         if (type == CHOOSE) 
         {
            currfile=f;
            il.view(currfile);
            select.setEnabled(true);
            fn.setText(currfile.getName());
         }
         else if (type == SAVE) 
         {
            currfile=f;
            fn.setText(currfile.getName());
         }
      }
   }
      

   /**
    * Counts parent steps up to a root: a root gives 0, and D:\a\b gives 2.
    */
   int getDepth(File f)
   {
      int depth=0;
      for (;;)
      {
         f=f.getParentFile();
         if (f==null) break;
         depth++;
      }
      return depth;
   }


   void addRoots()
   {
      File roots[]=File.listRoots();
      int len=roots.length;
      ignore=true;
      for (int i=0; i<len; i++) 
         lookin.addItem(roots[i]);
      ignore=false;
   }


   /**
    * Removes every combo item strictly below f by path prefix and keeps f itself; matches are
    * gathered first so that removal does not shift the indices being scanned.
    */
   void removeLookin(File f)
   {
      Vector v=new Vector();
      int len=lookin.getItemCount();
      String fp, np=f.getAbsolutePath();
      for (int i=0; i<len; i++)
      {
         File t=(File)lookin.getItemAt(i);
         fp=t.getAbsolutePath();
         if (fp.startsWith(np) && !fp.equals(np))
            v.addElement(t);
      }
      len=v.size();
      ignore=true;
      for (int i=0; i<len; i++) 
         lookin.removeItem(v.elementAt(i));
      ignore=false;
   }
 

   public void actionPerformed(ActionEvent ae)
   {
      Object o = ae.getSource();
      if (o instanceof JComboBox)
      {
         if (!ignore)
         {
            File df = (File)lookin.getSelectedItem();
            String fp=df.getAbsolutePath();
            // An unreadable device is reported and currdir is reselected under ignore, so the
            // reselection does not re-enter this branch.
            if (df.listFiles()==null)
            {
               new ESZap("The device '"+fp+"' is not accessible.");
               ignore=true;
               lookin.setSelectedItem(currdir);
               ignore=false;
               return;
            }
            // Another root drops the chain under the root of currdir.
            if (getDepth(df) == 0) removeLookin(currdir.getAbsoluteFile().toPath().getRoot().toFile());
            removeLookin(df);
            setDir(df);
         }
      }
      else if (o instanceof LibButton)
      {
         LibButton b = (LibButton)o;
         if (b == goup)
         {
            int depth=getDepth(currdir);
            if (depth == 0) return;
            File cd=currdir.getParentFile();
            setDir(cd);
            // Drops the combo entries deeper than the new directory, such as the directory just
            // left.
            removeLookin(cd);
         }
         else if (b == gohome)
         {
            // Every non-root entry is removed, then setUpDir rebuilds the chain from the currdir
            // that setDir just set.
            setDir(homedir);
            Vector v=new Vector();
            int len=lookin.getItemCount();
            for (int i=0; i<len; i++)
            {
               File df  = (File)lookin.getItemAt(i);
               int depth=getDepth(df);
               if (depth > 0)
                  v.addElement(df);
            }
            len=v.size();
            ignore=true;
            for (int i=0; i<len; i++) 
               lookin.removeItem(v.elementAt(i));
            ignore=false;
            setUpDir();
         }
         else if (b == cancel)
         {
            // Clearing both fields makes ask return null in both modes.
            fn.setText(ESUtils.EMPTY);
            currfile=null;
            closeDialog();
         }
         else if (b == select)
         {
            closeDialog();
         }
      }
   }

   void lastCall()
   {
      fn.setText(ESUtils.EMPTY);
      currfile=null;
      currdir=null;
   }

   /**
    * In SAVE mode returns the typed name in currdir, or null when the field is empty; in CHOOSE
    * mode returns currfile, which is null unless a file was clicked and Cancel was not pressed.
    */
   static File ask(File cd, String title, int t, String cap)
   {
      new FileFinder(cd, title, t, cap);
      if (t == SAVE) 
      {
         if (fn.getText().equals(ESUtils.EMPTY)) return null;
         return new File(currdir, fn.getText());
      }
      return currfile;
   }

   /**
    * Shows only the file name, with the directory icon for directories and the document icon for
    * everything else.
    */
   class FFRenderer extends DefaultListCellRenderer
   {
      FFRenderer(JList l)
      {
      }

      public Component getListCellRendererComponent(
       JList list,
       Object value,
       int index,
       boolean isSelected,
       boolean cellHasFocus)
      {
         File f = (File)value;

         Component c = super.getListCellRendererComponent(
            list, f.getName(), index, isSelected, cellHasFocus);
      
         if (f.isDirectory()) 
            setIcon(diricon);

         else setIcon(docicon);
         return c;
      }
   }


   /**
    * Draws each combo cell itself: a root shows its full path with the disk image, and a directory
    * shows its name with the folder image. In the popup the indent is 1+8×depth, so a depth of 2
    * gives 17 pixels; index < 0 is the closed combo's display, which is not indented.
    */
   class LCRenderer extends Component implements ListCellRenderer
   {
      boolean isdisk;
      Color back;
      String txt;
      int indent;
      boolean selected;

      public LCRenderer()
      {
      }

      public Component getListCellRendererComponent(
       JList list, Object value, int index,
       boolean selected, boolean focus)
      {
         File f=(File)value;

         if (getDepth(f) > 0) 
         {
            isdisk=false;
            txt=f.getName();
         }  
         else
         {
            isdisk=true;
            txt=f.getAbsolutePath(); 
         }
         if (index < 0) indent=0; 
         else indent=1+(getDepth(f)*8);
         this.selected=selected;
         return this;
      }

      public void update(Graphics g)
      {
         paint(g);
      }

      public void paint(Graphics g)
      {
         if (back == null)
            back= getParent().getBackground();
         g.setColor(selected ? ALTCOL:back);
         g.fillRect(0, 0, DIM.width+30, DIM.height);
         if (isdisk) g.drawImage(diskimg, indent, 2, null);
         else g.drawImage(dirimg, indent, 2, null);
         g.setFont(ESUtils.MSG_FONT);
         g.setColor(Color.black);
         // The text starts 21 pixels right of the indent, which leaves room for the image drawn at
         // the indent.
         g.drawString(txt, indent+21, 15);
      }

      public Dimension getPreferredSize()
      {
         return DIM;
      }
   }

   /**
    * Sorts the first olen entries by name, ignoring case. Each pass settles the largest remaining
    * name at the end, so the range shrinks by one per pass. For an olen of 0 or 1 the inner loop
    * never runs and the sort ends after one pass.
    */
   static void fileBubbleSort(File [] s, int olen)
   {
      int i, j;
      olen--;
      boolean asorted = false;
      while (!asorted)
      {
         asorted = true;
         for (i=0; i<olen; i++) 
         {
            j=i+1;
            if (s[i].getName().compareToIgnoreCase(s[j].getName()) > 0)
            {
               File h = s[j];
               s[j] = s[i];
               s[i] = h;
               asorted = false;
            }
         }
         olen--;
      }
   }

}
