/*
 * Shared helpers for creating menu items, writing a string to a file, and loading images from the
 * package's images folder or from disk. Resource lookup and the MediaTracker both need Bar.handle,
 * so these helpers must not run before the main frame exists. The resolved class and the tracker
 * are cached in static fields.
 */
package com.zenrovik.grid;

import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

class ESUtils{
	static String EMPTY="";
	static Font MSG_FONT=new Font("dialog",Font.BOLD,12);
	static String PRODUCT="GridBagger 1.61";
	static MediaTracker tracker;
	static Class cls;

	static JMenuItem getMI(String text, ActionListener al,String icon,int mnemonic){
		//creates a menu item with optional icon
		JMenuItem mi=new JMenuItem(text);
		mi.addActionListener(al);
		if(mnemonic!=0)mi.setMnemonic(mnemonic);
		if(icon!=null) mi.setIcon(new ImageIcon(ESUtils.getESURL(icon)));
		return mi;
		}
	static boolean saveStringAsFile(String s, File f){
		//save s to file f as it is, line ends included
		if(f.exists())f.delete();
		BufferedWriter bw=null;
		try{bw=new BufferedWriter(new FileWriter(f));
			bw.write(s,0,s.length());
			bw.close();}
		catch(IOException e){
			try{bw.close();}catch(Exception ce){}
			new ESZap("Error writing file "+f.getName());
			return false;
			}
		return true;
		}

	/**
	 * Names resolve under images/ relative to the main frame's class, so "qm.gif" becomes
	 * images/qm.gif.
	 */
	static URL getESURL(String s){
		if(cls==null)
			cls=Bar.handle.getClass();
		return cls.getResource("images/"+s);
		}
	static Image getSystemImage (String f) {
		return loadImage(Toolkit.getDefaultToolkit().getImage(getESURL(f)));
		}
	static Image getImage (File f) {
		return loadImage(Toolkit.getDefaultToolkit().getImage(f.getAbsolutePath()));
		}
	static Image loadImage (Image i){
		try{
			if (tracker == null)
				tracker = new MediaTracker (Bar.handle);
			// Every image shares ID 0 on one tracker, so waitForID blocks until all images added
			// so far have finished loading.
			tracker.addImage (i, 0);
			tracker.waitForID (0);
			}
			catch (Exception ii) { return null; }
			// A width of zero or less after waiting marks a failed load, which is reported as
			// null.
			if (i.getWidth (null) <= 0) return null;
		return i;
		}

	}
