/*
 * Runs the program once in a child Java process on a fresh folder, then starts it again here on
 * that folder and checks titles, menus, buttons, bounds, settings and the chooser folder against
 * what the first run left, ending by reopening its saved layout from the File menu.
 */
package com.zenrovik.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenu;

import org.junit.Test;

public class StartTest {
	static String classes(Class<?> c) throws Exception {
		// Gives the folder or archive the class was loaded from; going through the URI undoes
		// escapes such as encoded spaces in the path.
		return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	}

	@Test
	public void laterStartBringsBackWhatTheFirstLeft() throws Exception {
		File dir = Files.createTempDirectory("layouts").toFile();
		Process first = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				classes(GridBagger.class) + File.pathSeparator + classes(FirstRun.class),
				FirstRun.class.getName(), dir.getPath()).inheritIO().start();
		// waitFor returns false on timeout, so a stuck child fails here; exitValue would throw if
		// the process were still alive.
		assertTrue(first.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, first.exitValue());

		Support.start(dir);
		assertTrue(Bar.handle.getTitle(), Bar.handle.getTitle().matches("Untitled - .+ \\(Evaluation software\\)"));
		assertTrue(Grid.handle.getTitle().matches("Display area width: [1-9]\\d* height: [1-9]\\d*"));
		String menus = "";
		// Only JMenu entries count, and each adds a trailing space, hence the one at the end of
		// the expected string.
		for (int i = 0; i < Bar.handle.getJMenuBar().getMenuCount(); i++)
			if (Bar.handle.getJMenuBar().getMenu(i) instanceof JMenu)
				menus += Bar.handle.getJMenuBar().getMenu(i).getText().trim() + " ";
		assertEquals("File Edit Settings Help ", menus);
		for (String b : new String[] { "Add", "Apply", "Source", "Option" })
			assertTrue(b, Support.button(Bar.handle, b) != null);
		assertEquals(11, OptionsPanel.NUM);

		// The main window's place is left out: packed, its window exists before its place is set,
		// and with no window manager the X server may leave it at 0,0.
		assertEquals(new Rectangle(60, 300, 500, 400), Grid.handle.getBounds());
		assertEquals(1, SettingsMenu.undohow.getState());
		assertEquals(Color.pink, MainPanel.handle.getBackground());
		assertEquals(new File(dir, "layouts").getAbsoluteFile(), FileManager.chooserdir);
		assertEquals(GridBagConstraints.NORTH, OptionsPanel.defgbc.anchor);

		// Exit saved the second component too, and the file stands in the File menu.
		Support.menu(new File(dir, "layouts/first.gbl").getAbsolutePath());
		assertEquals(2, Support.comps().size());
		assertTrue(Bar.handle.getTitle().startsWith("first.gbl - "));
	}
}
