package com.zenrovik.grid;

import java.awt.Color;
import java.io.File;

/**
 * The first start for StartTest, in a JVM of its own, since File > Exit ends the program: it
 * saves a layout, changes it again, changes the settings and the windows, and exits.
 */
class FirstRun {
	public static void main(String[] args) {
		Support.start(new File(args[0]));
		Support.add();
		Support.click(OptionsPanel.anchor);
		Support.click(ToolBar.pm.plus);
		Support.press(Bar.handle, "Apply");
		Support.menu("Set default to current constraints");
		Support.menu("Save");
		Support.saveAs("first");
		Support.add();
		Support.menu("Use chained undo", "Yes");
		Support.act(() -> {
			MainPanel.handle.setBackground(Color.pink);
			Grid.handle.setBounds(60, 300, 500, 400);
		});
		Support.menu("Exit");
		Support.press(Support.box("question"), "Save and exit");
	}
}
