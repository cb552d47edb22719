/*
 * Keeps the program's folders, a saved settings file and a stored key file, all under the working
 * directory once setDirs has run. Settings go out in one fixed order: version, chooser folder,
 * five setting ints, background RGB, bar x/y, grid x/y, grid width/height. Reading must use the
 * same order: exists opens the shared stream, setProps reads the header and settings, then
 * getBarLoc, getGridLoc and getGridSize take the remaining ints. setDelayedProps later applies the
 * stored settings to the menus and panel.
 */
package com.zenrovik.grid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.Adler32;
import java.util.zip.Checksum;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

class SysProps {
	
	/**
	 * Shared by exists, setProps and the three getters, which read it in turn; it is closed by
	 * getGridSize or when setProps fails.
	 */
	static DataInputStream dis;
	
	static File CURR_DIR;
	static File PROPS_DIR;
	static File PROPS_FILE;
	static File DEFAULT_FILE;
	static File LAYOUTS_DIR;
	static File SOURCE_DIR;
	
	static String EMPTY = "";
	/**
	 * Written first; a file whose first int differs from this is deleted by setProps, so raising
	 * it makes older settings files be thrown away.
	 */
	static int PROPS_VERSION = 5;
	
	/**
	 * Filled by setProps and held until setDelayedProps puts them on the menus and panel.
	 */
	static int landf,usecolor,crlf,hlight,undo,back;
	
	static String REG_FILE = "reg.gbf";

	static void checkRegistered(){
		
		if (isRegistered()){
			FileManager.registered = true;
		}else{
			FileManager.registered = false;
		}
		
	}
	
	static boolean isRegistered(){
		File f = new File(PROPS_DIR,REG_FILE);
		if (!f.exists()) return false;
		// readKey gives null when the file can't be read, and checkChecksum treats null as not
		// valid.
		return isValidKey(readKey(f));
	}
	
	static boolean isValidKey(String s){
		return checkChecksum(s,243991161L);
	}
	
	/* Method to check integrity of the user input key */
	public static boolean checkChecksum(String key, long checksum){
		
		if (key==null || key.equals(EMPTY)) return false;
		final Checksum check = new Adler32();
		try{
			check.update(key.getBytes("US-ASCII"));
		}catch(Exception e){
			JOptionPane.showMessageDialog(new Frame(),
				"Unsupported encoding exception");
					System.exit(1);
		}
		return (check.getValue() == checksum); 
	}
	
	/**
	 * Written with writeUTF to match readUTF in readKey; any exception is swallowed, so the caller
	 * is not told whether the file was written.
	 */
	static void writeKey(String key){
		
		try{
			DataOutputStream dos = new DataOutputStream(
					new FileOutputStream(new File(PROPS_DIR,REG_FILE)));
			dos.writeUTF(key);
			dos.close();
		}catch(Exception e){
			
		}
		
	}
	
	static String readKey(File f){
		
		DataInputStream dis = null;
		
		try{
			
			dis = new DataInputStream(
					new FileInputStream(f));
			
			String key = dis.readUTF();
			
			dis.close();
			
			return key;
			
		}catch(Exception e){
			return null;
		}
		
	}
	
	/**
	 * Shutdown path: offers to save a changed layout, writes the settings in the order the readers
	 * expect, then ends the process.
	 */
	static void writeProps(){
		
		if (ToolBar.changed){
			if (ESQ.ask("Save changes to layout?",
					"Save and exit","Exit without saving")){
				FileManager.saveFile(false);
			}
		}
		
		try{
			
			DataOutputStream dos = new DataOutputStream(
					new FileOutputStream(PROPS_FILE));
			
			dos.writeInt(PROPS_VERSION);
			
			dos.writeUTF(FileManager.chooserdir.getAbsolutePath());
			dos.writeInt(SettingsMenu.landf.getState()); 
			dos.writeInt(SettingsMenu.usecolor.getState());
			dos.writeInt(SettingsMenu.crlf.getState());
			dos.writeInt(SettingsMenu.hlight.getState());
			dos.writeInt(SettingsMenu.undohow.getState());
			// Stored as the packed int from getRGB; setDelayedProps rebuilds it with new
			// Color(back).
			dos.writeInt(MainPanel.handle.getBackground().getRGB());
			
			Point p = Bar.handle.getLocation();
			dos.writeInt(p.x);
			dos.writeInt(p.y);
			
			p = Grid.handle.getLocation();
			dos.writeInt(p.x);
			dos.writeInt(p.y);
			
			Dimension d = Grid.handle.getSize();
			dos.writeInt(d.width);
			dos.writeInt(d.height);
			
			dos.close();
			
		}catch(IOException e){}
		
		// Runs even when writing failed, because the IOException is caught above.
		System.exit(0);
		
	}
	
	/**
	 * Must run before the other methods here, since every File field is null until it does.
	 */
	static void setDirs(){
		CURR_DIR = new File(System.getProperty("user.dir"));
		PROPS_DIR = new File(CURR_DIR,"gb_preferences");
		LAYOUTS_DIR = new File(CURR_DIR,"layouts");
		if (!PROPS_DIR.exists()) PROPS_DIR.mkdir();
		PROPS_FILE = new File(PROPS_DIR,"props.gbf");
		DEFAULT_FILE = new File(PROPS_DIR,"defgbc.gbf");
		SOURCE_DIR = new File(CURR_DIR,"gbcode");
	}
	
	/**
	 * Returns true whenever the file exists, and opens the shared stream as a side effect for
	 * setProps to read.
	 */
	static boolean exists(){
		if (PROPS_FILE.exists()){
			try{
				dis = new DataInputStream(
					new FileInputStream(PROPS_FILE));
			}catch(IOException ioe){}
			return true;
		}
		return false;
	}
	
	static void setDelayedProps(){
		// apply props read from file
		
		SettingsMenu.landf.setState(landf);
		setLandF(landf);
		
		SettingsMenu.usecolor.setState(usecolor);
		SettingsMenu.crlf.setState(crlf);
		SettingsMenu.hlight.setState(hlight);
		SettingsMenu.undohow.setState(undo);
		MainPanel.handle.setBackground(new Color(back));
	}
	
	
	static boolean setProps(){
		
		try{
			
			int v = dis.readInt();
			
			// On a version mismatch the file is closed and deleted, so the next writeProps creates
			// a fresh one.
			if (v==PROPS_VERSION){
				FileManager.chooserdir = new File(dis.readUTF());
				landf = dis.readInt();
				usecolor = dis.readInt();
				crlf = dis.readInt();
				hlight = dis.readInt();
				undo = dis.readInt();
				back = dis.readInt();
			}else{
				dis.close();PROPS_FILE.delete();return false;
			}
		}catch(IOException ioe){
			// A cut file: close it and start with the defaults.
			try{dis.close();}catch(IOException e){}
			return false;
		}
		return true;
		
	}
			
	/**
	 * Both values default to 0; if x is read and y then fails, the result is (x, 0).
	 */
	static Point getBarLoc(){
		int x = 0;int y = 0;
		try{
			x = dis.readInt();
			y = dis.readInt();
		}catch(IOException ioe){}
		return new Point(x,y);	
	} 
	
	static Point getGridLoc(){
		int x = 0;int y = 0;
		try{
			x = dis.readInt();
			y = dis.readInt();
		}catch(IOException ioe){}
		return new Point(x,y);	
	}
	
	static Dimension getGridSize(){
		int x = 0;int y = 0;
		try{
			x = dis.readInt();
			y = dis.readInt();
			// Closes the stream after the last value, so this must be the final read.
			dis.close();
		}catch(IOException ioe){}
		return new Dimension(x,y);	
	}

	/**
	 * State 0 selects the cross-platform look and feel and any other value selects the system one;
	 * if setting it throws, no component tree is refreshed.
	 */
	static void setLandF(int state){
		try{
			if (state==0)
				UIManager.setLookAndFeel(
					UIManager.getCrossPlatformLookAndFeelClassName());
			else
				UIManager.setLookAndFeel(
					UIManager.getSystemLookAndFeelClassName());
		}catch(Exception e){return;}
		SwingUtilities.updateComponentTreeUI(Bar.handle);
		// Grid.handle may not exist yet when this runs, hence the null check.
		if (Grid.handle!=null) SwingUtilities.updateComponentTreeUI(Grid.handle);
	}
	
}
