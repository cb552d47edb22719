/*
 * Tests layout files end to end: saving, opening and the unsaved-changes question, refusal of
 * files that are not layouts, the recent-files list and menu, the file box's listing, and the
 * generated source with its line ends. Files go under Support.dir, with saved layouts in its
 * layouts directory and saved source in gbcode.
 */
package com.zenrovik.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.WindowEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Layout files, the recent files, the file box and the generated source, in one run of the
 * program; each test starts from a new, empty layout.
 */
public class FilesTest {
	@BeforeClass
	public static void start() throws Exception {
		Support.start();
	}

	@Before
	public void empty() {
		Support.act(() -> {
			// Clearing Apply and the changed flag lets New start each test without asking about
			// unsaved changes.
			ToolBar.apply.setEnabled(false);
			ToolBar.changed = false;
		});
		Support.menu("New");
	}

	/** Caption, colour, set size and constraints of each component. */
	static String snapshot() {
		String s = "";
		for (PanelComp c : Support.comps())
			s += c.getCaption() + " " + c.getBackground().getRGB() + " " + (c.isSizeSet() ? c.getPreferredSize() : "")
					+ " " + Support.describe(MainPanel.gb.getConstraints(c)) + "\n";
		return s;
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}

	@Test
	public void saveNewOpenAndRecentFiles() {
		Support.add();
		Support.add();
		Support.menu("Save");
		JDialog closed = Support.box("Specify");
		Support.act(() -> FileFinder.fn.setText("closed"));
		// Closing the name box through the window saves nothing and leaves the layout untitled.
		Support.act(() -> closed.dispatchEvent(new WindowEvent(closed, WindowEvent.WINDOW_CLOSING)));
		assertFalse(new File("closed.gbl").exists());
		assertTrue(Bar.handle.getTitle().startsWith("Untitled - "));
		Support.menu("New");
		// With unsaved components, New asks first, and Cancel keeps them.
		Support.press(Support.box("question"), "Cancel");
		assertEquals(2, Support.comps().size());
		Support.menu("Save");
		Support.saveAs("plan");
		File layouts = new File(Support.dir, "layouts");
		File plan = new File(layouts, "plan.gbl");
		assertTrue(plan.exists());
		assertTrue(Bar.handle.getTitle().startsWith("plan.gbl - "));

		Support.add();
		Support.menu("New");
		JDialog q = Support.box("question");
		assertEquals("The changes to the layout have not been saved.", Support.label(q));
		Support.press(q, "Cancel");
		assertEquals(3, Support.comps().size());
		Support.menu("New");
		// Continue drops the third, unsaved component and leaves an empty, untitled layout.
		Support.press(Support.box("question"), "Continue");
		assertEquals(0, Support.comps().size());
		assertTrue(Bar.handle.getTitle().startsWith("Untitled - "));

		Support.menu("Open");
		FileFinder box = (FileFinder) Support.box("Choose");
		// Choosing a directory in lookin makes it FileFinder.currdir. goup moves to its parent,
		// and gohome moves to the layouts directory.
		Support.act(() -> box.lookin.setSelectedItem(Support.dir));
		assertEquals(Support.dir, FileFinder.currdir);
		Support.act(box.goup::doClick);
		assertEquals(Support.dir.getParentFile(), FileFinder.currdir);
		Support.act(box.gohome::doClick);
		assertEquals(layouts, FileFinder.currdir);
		Support.act(() -> box.list.setSelectedIndex(0));
		// Selecting the first entry fills il with two children. Opening it brings back both saved
		// components and adds the file's path to the File menu.
		assertEquals(2, box.il.getComponentCount());
		Support.press(box, "Open layout");
		assertEquals(2, Support.comps().size());
		assertTrue(Bar.handle.getTitle().startsWith("plan.gbl - "));
		assertNotNull(Support.button(MBar.file, plan.getAbsolutePath()));
	}

	@Test
	public void savedLayoutOpensTheSameAndOtherFilesAreRefused() throws Exception {
		PanelComp a = Support.add();
		PanelComp b = Support.add();
		Support.act(() -> {
			a.setCaption("Top");
			b.setPSize(new Dimension(70, 30));
			MainPanel.gb.setConstraints(b, new GridBagConstraints(2, 3, 0, -1, 1.0, 2.0,
					GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(1, 2, 3, 4), 5, 6));
		});
		// b gets a set size and every constraint field changed, so the round trip through the file
		// is checked for each of them.
		String before = snapshot();
		Support.menu("Save as...");
		Support.saveAs("same");
		Support.menu("Remove all components");
		Support.act(() -> FileManager.tryOpen(new File(Support.dir, "layouts/same.gbl")));
		assertEquals(before, snapshot());

		List<PanelComp> comps = Support.comps();
		File other = new File(Support.dir, "other.gbl");
		DataOutputStream out = new DataOutputStream(new FileOutputStream(other));
		// A file whose first int is ANY_NUM + 1 is refused as not a layout, and five zero bytes
		// are too short to read. Neither refusal changes the open layout.
		out.writeInt(FileManager.ANY_NUM + 1);
		out.writeInt(0);
		out.close();
		Support.act(() -> FileManager.tryOpen(other));
		JDialog z = Support.box("error");
		assertEquals("This file is not a GridBagger layout !", Support.label(z));
		Support.press(z, "Continue");
		Files.write(other.toPath(), new byte[5]);
		Support.act(() -> FileManager.tryOpen(other));
		JDialog shortBox = Support.box("error");
		assertEquals("Too short to be a layout file.", Support.label(shortBox));
		Support.press(shortBox, "Continue");
		assertEquals(comps, Support.comps());
		assertEquals(before, snapshot());
	}

	@Test
	public void checkExtensionAddsItToABareNameOnly() {
		// A bare name, or one ending in a dot, gets the extension. A name that already has an
		// extension keeps it.
		assertEquals("plan.gbl", FileManager.checkExtension(new File("plan."), "gbl").getName());
		assertEquals("plan.gbl", FileManager.checkExtension(new File("plan"), "gbl").getName());
		assertEquals("plan.txt", FileManager.checkExtension(new File("plan.txt"), "gbl").getName());
	}

	@Test
	public void recentFilesAreTheFourNewestFirstAsTheMenuShows() {
		// c is added twice, and the second time it moves to the front rather than appearing twice.
		// Of the five different files, only the four newest stay, so a is dropped.
		for (String name : "a b c d e c".split(" ")) {
			File f = new File(Support.dir, name + ".gbl");
			Support.act(() -> RecentFiles.addFile(f));
		}
		List<String> expected = new ArrayList<>();
		for (String name : "c e d b".split(" "))
			expected.add(new File(Support.dir, name + ".gbl").getAbsolutePath());
		assertEquals(expected, RecentFiles.list);
		List<String> menu = new ArrayList<>();
		// New, Open, Save, Save as and a separator come first; a separator ends the list.
		for (int i = 5; MBar.file.getItem(i) != null; i++)
			menu.add(MBar.file.getItem(i).getText());
		assertEquals(expected, menu);
	}

	@Test
	public void fileBoxListsDirectoriesThenLayoutsByName() throws Exception {
		// Directories are listed first, then layouts whose extension matches in either case, each
		// group sorted without regard to case. x.txt is left out.
		File dir = new File(Support.dir, "find");
		new File(dir, "b").mkdirs();
		new File(dir, "A").mkdirs();
		for (String name : new String[] { "z.gbl", "x.txt", "Y.GBL" })
			new File(dir, name).createNewFile();
		Support.act(() -> FileFinder.ask(dir, "Find", FileFinder.CHOOSE, "Layout"));
		FileFinder box = (FileFinder) Support.box("Find");
		String names = "";
		for (int i = 0; i < box.vals.size(); i++)
			names += ((File) box.vals.get(i)).getName() + " ";
		Support.press(box, "Cancel");
		assertEquals("A b Y.GBL z.gbl ", names);
	}

	@Test
	public void generatedSourceWritesOnlyWhatChangedThreeToALine() {
		PanelComp a = Support.add();
		PanelComp b = Support.add();
		// The first component's code sets every field, three to a line. b differs only in
		// gridheight, so its code sets just that field and leaves the rest of gbc as it was.
		GridBagConstraints g = new GridBagConstraints(2, GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER,
				1, 0, 0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
		Support.act(() -> {
			MainPanel.gb.setConstraints(a, g);
			// g is changed after it is set on a. This works because GridBagLayout.setConstraints
			// stores a copy of the constraints.
			g.gridheight = GridBagConstraints.RELATIVE;
			MainPanel.gb.setConstraints(b, g);
		});
		assertTrue(GBUtils.getLayoutAsString().contains("component=new SomeComponent(\"C01\");\n"
				+ " gbc.anchor=GridBagConstraints.NORTH; gbc.fill=GridBagConstraints.NONE; gbc.gridheight=1;\n"
				+ " gbc.gridwidth=GridBagConstraints.REMAINDER; gbc.gridx=2; gbc.gridy=GridBagConstraints.RELATIVE;\n"
				+ " gbc.insets=new Insets(0,0,0,0); gbc.ipadx=0; gbc.ipady=0;\n"
				+ " gbc.weightx=0.0; gbc.weighty=0.0;\n"
				+ " add(component); gbl.setConstraints(component,gbc);\n"
				+ "component=new SomeComponent(\"C02\");\n"
				+ " gbc.gridheight=GridBagConstraints.RELATIVE;\n"
				+ " add(component); gbl.setConstraints(component,gbc);\n"));
	}

	static String saveSource(String name) throws Exception {
		Support.press(Bar.handle, "Source");
		Support.press(Support.box("generated Java source"), "Save to file");
		Support.saveAs(name);
		// Saved source lands in the gbcode directory under Support.dir, under the given name with
		// .java added.
		return read(new File(Support.dir, "gbcode/" + name + ".java"));
	}

	@Test
	public void sourceIsSavedWithTheLineEndsSettingsSayOrCopied() throws Exception {
		Support.add();
		String lf = saveSource("Lay");
		// With the LF setting, the saved file is exactly the text the source box shows.
		assertEquals(SourceBox.txt, lf);
		assertFalse(lf.contains("\r"));
		Support.menu("At end of source line", "Use CR/LF");
		assertEquals(lf.replace("\n", "\r\n"), saveSource("Lay2"));
		Support.press(Bar.handle, "Source");
		Support.press(Support.box("generated Java source"), "Copy to clipboard");
		Support.menu("At end of source line", "Use LF");
		// The clipboard keeps the text copied while CR/LF was set, even after the setting goes
		// back to LF.
		assertEquals(lf.replace("\n", "\r\n"),
				Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}
}
