/*
 * Main application frame holding the menu bar and a grid of option panels beside a toolbar, kept
 * in the static handle that dialogs and utilities use as their owner. The constructor must run
 * before any code reads handle. The static header methods record the current file in
 * FileManager.currfile and add each opened file to RecentFiles. They then set the title to the
 * file name, or Untitled, followed by the product name.
 */
package com.zenrovik.grid;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JPanel;

class Bar extends JFrame
{
	static String ES
	="  (Evaluation software)";
	static String EMPTY="";
	static String text;
	static Bar handle;
	Bar()
	{
		// Set first, because getSystemImage and the image tracker resolve resources and their
		// owner through handle.
		handle=this;
		setIconImage(ESUtils.getSystemImage(GridBagger.SYS_ICON));
		setJMenuBar(new MBar());

		Container cp = getContentPane();
		cp.setLayout(new BorderLayout());

		JPanel jp=new JPanel();
		GridBagLayout gbl=new GridBagLayout();
		jp.setLayout(gbl);
		GridBagConstraints gbc=new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.gridheight = 1;
		gbc.gridwidth = 1;
  	gbc.anchor = GridBagConstraints.WEST;
		OptionsPanel options;
		jp.add(options=new OptionsPanel());
		gbl.setConstraints(options, gbc);

		gbc.gridx = 2;
    gbc.gridy = 1;
    // The toolbar spans both rows beside the two option panels and stretches vertically to fill
    // them.
    gbc.gridheight = 2;
		gbc.gridwidth = 1;
		gbc.weighty=1.0;
  	gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill=GridBagConstraints.VERTICAL;

		ToolBar tb=new ToolBar();
		jp.add(tb);
		gbl.setConstraints(tb, gbc);

		gbc.gridwidth = 1;
		gbc.gridy=2;
		gbc.gridx=1;
  	gbc.anchor = GridBagConstraints.WEST;
		gbc.fill=GridBagConstraints.NONE;

		OtherOptions other;
		jp.add(other=new OtherOptions());
		gbl.setConstraints(other, gbc);
    gbc.gridwidth = 1;
	  gbc.gridy = 3;
  	gbc.gridx = 1;

		cp.add(jp,BorderLayout.CENTER);

		addWindowListener(GridBagger.closer);
		pack();
		}

	static void setHeader(){
		if(FileManager.currfile==null)
			setUntitled();
		else
			setFile(FileManager.currfile);
		}
	static String getProduct(){
		// Unless FileManager.registered is set, the evaluation suffix is appended to the product name.
		return FileManager.registered?
			ESUtils.PRODUCT : ESUtils.PRODUCT+ES;
		}
	static void setUntitled(){
		FileManager.currfile=null;
		handle.setTitle("Untitled - "+getProduct());
		}
	static void setFile(File f){
		FileManager.currfile=f;
		RecentFiles.addFile(f);
		handle.setTitle(f.getName()+" - "+getProduct());
		}
	}
