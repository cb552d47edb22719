/*
 * Tests the editing jobs end to end: adding and selecting components, stepping constraints with
 * plus and minus and applying them, undo, the Option popup, the list, removing, packing, defaults,
 * colour and resizing. Each test acts through Support on the event thread. It then reads back
 * either the constraints being edited or the ones the layout holds. All tests share one run, so a
 * test that changes a setting puts it back before it ends.
 */
package com.zenrovik.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JColorChooser;
import javax.swing.JDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.zenrovik.components.IEButton;

/**
 * The jobs on the components of a layout, in one run of the program; each test starts from an
 * empty layout.
 */
public class EditTest {
	/**
	 * This is how Support.describe renders the constraints a newly added component gets. The tests
	 * compare against it after an add and after the defaults are reset.
	 */
	static String DEFAULTS = "10 0 -1 -1 1 1 0 0 0 0 0 0 0.0 0.0";

	@BeforeClass
	public static void start() throws Exception {
		Support.start();
	}

	@Before
	public void empty() {
		// Apply is turned off first, so that no step an earlier test left unapplied is pending
		// while every component is removed.
		Support.act(() -> ToolBar.apply.setEnabled(false));
		Support.menu("Remove all components");
	}

	static GridBagConstraints applied(Component c) {
		// These are the constraints the layout holds for c, as opposed to OptionsPanel.gbc, which
		// plus and minus change before Apply.
		return MainPanel.gb.getConstraints(c);
	}

	/** Steps the constraint of button b once with + and applies it. */
	static void stepAndApply(IEButton b) {
		Support.click(b);
		Support.click(ToolBar.pm.plus);
		Support.press(Bar.handle, "Apply");
	}

	static void rename(String name) {
		Support.press(Bar.handle, "Option");
		Support.press(SetOptions.handle, "Set component name");
		GetText box = (GetText) Support.box("Enter text");
		Support.act(() -> box.tf.setText(name));
		Support.press(box, "Apply");
	}

	static PrefSize sizeBox() {
		Support.press(Bar.handle, "Option");
		Support.press(SetOptions.handle, "Set preferred size");
		return (PrefSize) Support.box("pref size");
	}

	@Test
	public void addGivesUpToThreeLightSelectedComponents() {
		// Each add names the component C01, C02 and C03 in turn, gives it the default constraints
		// and moves the highlight onto it.
		for (int i = 1; i <= 3; i++) {
			PanelComp c = Support.add();
			assertEquals("C0" + i, c.getCaption());
			Color col = c.getBackground();
			// A colour counts as light when at most one channel is below 150. For example,
			// (200,120,130) has two dark channels and fails.
			assertTrue(col.toString(), (col.getRed() < 150 ? 1 : 0) + (col.getGreen() < 150 ? 1 : 0)
					+ (col.getBlue() < 150 ? 1 : 0) < 2);
			assertEquals(DEFAULTS, Support.describe(applied(c)));
			assertSame(MainPanel.handle, MainPanel.hlightpanel.getParent());
		}
		// A fourth add is refused with a message, and the count stays at three.
		Support.press(Bar.handle, "Add");
		JDialog box = Support.box("message");
		assertEquals("To add more components the software should be registered", Support.label(box));
		Support.press(box, "Continue");
		assertEquals(3, Support.comps().size());
	}

	@Test
	public void clickSelectsAndHoverDrawsADashedBorder() {
		PanelComp c1 = Support.add();
		PanelComp c2 = Support.add();
		// Steps the anchor of the selected component, the last one added, from CENTER to NORTH and
		// applies it.
		stepAndApply(OptionsPanel.anchor);
		assertEquals("NORTH", Support.shown(OptionsPanel.anchor));
		Support.act(() -> Support.mouse(c1, MouseEvent.MOUSE_PRESSED));
		Support.waitFor("selection", () -> OptionsPanel.currcomp == c1);
		// The anchor button shows the constraints of whichever component is selected, so selecting
		// c1 brings back its unchanged CENTER.
		assertEquals("CENTER", Support.shown(OptionsPanel.anchor));
		Support.act(() -> Support.mouse(c2, MouseEvent.MOUSE_ENTERED));
		BufferedImage img = new BufferedImage(c2.getWidth(), c2.getHeight(), BufferedImage.TYPE_INT_RGB);
		Support.act(() -> c2.paint(img.getGraphics()));
		// Hovering over c2 makes it paint a blue border, and the pixel at (3,3) falls on it.
		assertEquals(Color.blue.getRGB(), img.getRGB(3, 3));
	}

	@Test
	public void constraintButtonsStepAndApply() throws Exception {
		PanelComp c = Support.add();
		Support.click(OptionsPanel.anchor);
		Support.click(ToolBar.pm.plus);
		assertEquals("NORTH", Support.shown(OptionsPanel.anchor));
		assertTrue(ToolBar.apply.isEnabled());
		Support.click(OptionsPanel.fill);
		// fill acts as a sticky in-group button. The first click makes it the group's depressed
		// button, and the second lifts it and leaves none. With no constraint chosen, plus is
		// disabled.
		assertSame(OptionsPanel.fill, IEButton.getDepressedButton());
		Support.click(OptionsPanel.fill);
		assertNull(IEButton.getDepressedButton());
		assertFalse(ToolBar.pm.plus.isEnabled());

		Support.click(OptionsPanel.ipadx);
		// A held repeating button fires at the press, again after 400 ms, then every 100 ms, which
		// gives about seven steps in one second. Requiring more than three leaves room for a slow
		// machine.
		Support.act(() -> Support.mouse(ToolBar.pm.plus, MouseEvent.MOUSE_PRESSED));
		Thread.sleep(1000);
		Support.act(() -> Support.mouse(ToolBar.pm.plus, MouseEvent.MOUSE_RELEASED));
		int held = OptionsPanel.gbc.ipadx;
		assertTrue("held + stepped " + held, held > 3);
		Support.press(Bar.handle, "Apply");
		assertEquals(GridBagConstraints.NORTH, applied(c).anchor);
		assertEquals(held, applied(c).ipadx);

		Support.click(OptionsPanel.anchor);
		Support.click(ToolBar.pm.plus);
		// The anchor is stepped again, to NORTHEAST, without Apply. Add therefore asks first, and
		// Yes applies the pending step.
		Support.press(Bar.handle, "Add");
		JDialog q = Support.box("question");
		assertTrue(Support.label(q).endsWith("apply them now ?"));
		Support.press(q, "Yes");
		assertEquals(GridBagConstraints.NORTHEAST, applied(c).anchor);
	}

	@Test
	public void clicksSelectAfterTheApplyQuestion() {
		PanelComp c1 = Support.add();
		PanelComp c2 = Support.add();
		// Robot clicks pass through the real event queue. The click on c2 with a step unapplied
		// raises the question. After No, that same click must still select c2, and later clicks
		// must keep working.
		Support.robotClick(c1);
		Support.waitFor("first selection", () -> OptionsPanel.currcomp == c1);
		Support.robotClick(OptionsPanel.anchor);
		Support.robotClick(ToolBar.pm.plus);
		Support.robotClick(c2);
		JDialog q = Support.box("question");
		Support.press(q, "No");
		Support.waitFor("second selection", () -> OptionsPanel.currcomp == c2);
		Support.robotClick(c1);
		Support.waitFor("third selection", () -> OptionsPanel.currcomp == c1);
	}

	@Test
	public void insetsBoxSetsOrDrops() {
		PanelComp c = Support.add();
		Support.click(OptionsPanel.insets);
		InsetsBox box = (InsetsBox) Support.box("insets");
		// Opening the box must leave the insets button up.
		assertEquals(false, Support.field(OptionsPanel.insets, "down"));
		Support.press(box, "Jump by 10");
		// With a jump of 10, one step on tp sets the first inset to 10, as the shown 10,0,0,0
		// confirms.
		Support.click(box.tp.plus);
		Support.press(box, "Set");
		assertEquals("10,0,0,0", Support.shown(OptionsPanel.insets));
		assertTrue(ToolBar.apply.isEnabled());

		Support.click(OptionsPanel.insets);
		InsetsBox again = (InsetsBox) Support.box("insets");
		Support.click(again.bp.plus);
		// Cancel drops the step made in the second box, so Apply still writes only the top inset
		// of 10.
		Support.press(again, "Cancel");
		Support.press(Bar.handle, "Apply");
		assertEquals(new Insets(10, 0, 0, 0), applied(c).insets);
	}

	@Test
	public void undoIsOneStepOrChainedAsSettingsSay() {
		PanelComp c = Support.add();
		stepAndApply(OptionsPanel.anchor);
		stepAndApply(OptionsPanel.anchor);
		// Plain undo keeps just one step. It restores NORTH, and a second undo swaps back to
		// NORTHEAST.
		Support.menu("Undo last constraints change");
		assertEquals(GridBagConstraints.NORTH, applied(c).anchor);
		Support.menu("Undo last constraints change");
		assertEquals(GridBagConstraints.NORTHEAST, applied(c).anchor);

		Support.menu("Use chained undo", "Yes");
		PanelComp c2 = Support.add();
		stepAndApply(OptionsPanel.anchor);
		stepAndApply(OptionsPanel.anchor);
		// Chained undo walks back through each applied step, NORTH and then CENTER, until nothing
		// is left and undo is disabled.
		Support.menu("Undo last constraints change");
		assertEquals(GridBagConstraints.NORTH, applied(c2).anchor);
		Support.menu("Undo last constraints change");
		assertEquals(GridBagConstraints.CENTER, applied(c2).anchor);
		assertFalse(EditMenu.undo.isEnabled());
		Support.menu("Use chained undo", "No");
	}

	@Test
	public void optionPopupSizesRenamesAndDeletes() {
		PanelComp c = Support.add();
		Dimension d = c.getPreferredSize();
		PrefSize box = sizeBox();
		Support.click(box.wpm.plus);
		Support.press(box, "Set");
		// One plus on wpm at the default step widens the preferred size by one pixel and leaves
		// the height unchanged.
		assertEquals(new Dimension(d.width + 1, d.height), c.getPreferredSize());
		rename("Alpha");
		assertEquals("Alpha", c.getCaption());
		Support.add();
		Support.press(Bar.handle, "Option");
		// Delete removes the selected component, which is the one just added, and leaves only c.
		Support.press(SetOptions.handle, "Delete component");
		assertEquals(Arrays.asList(c), Support.comps());
		Support.act(() -> Support.mouse(c, MouseEvent.MOUSE_PRESSED));
		Support.press(Bar.handle, "Option");
		Support.press(SetOptions.handle, "Cancel");
		assertFalse(SetOptions.handle.isVisible());
		assertEquals(Arrays.asList(c), Support.comps());
	}

	@Test
	public void namesMustBeNewAndTheSizeBoxKeepsItsBounds() {
		Support.add();
		PanelComp c = Support.add();
		rename("C01");
		// A name already in use is refused with an error, and an empty name leaves the caption as
		// it was.
		JDialog z = Support.box("error");
		assertEquals("The name 'C01' already exists", Support.label(z));
		Support.press(z, "Continue");
		rename("");
		assertEquals("C02", c.getCaption());

		// A step below zero leaves the value; Cancel leaves the size that was set before.
		Support.act(() -> c.setPSize(new Dimension(5, 50)));
		PrefSize box = sizeBox();
		Support.press(box, "Jump by 10");
		// From width 5, a step of 10 down would go below zero, so the width stays 5. The height
		// step is then dropped by Cancel, and the same refused step followed by Set keeps 5 by 50.
		Support.click(box.wpm.minus);
		Support.click(box.hpm.plus);
		assertEquals("5", box.width.getText());
		Support.press(box, "Cancel");
		assertEquals(new Dimension(5, 50), c.getPreferredSize());
		PrefSize again = sizeBox();
		Support.press(again, "Jump by 10");
		Support.click(again.wpm.minus);
		Support.press(again, "Set");
		assertEquals(new Dimension(5, 50), c.getPreferredSize());
	}

	@Test
	public void listSelectsOrDeletes() {
		Support.menu("List all components then select or delete");
		JDialog m = Support.box("message");
		assertEquals("There are no components in the layout to list", Support.label(m));
		Support.press(m, "Continue");
		PanelComp c1 = Support.add();
		Support.add();
		Support.menu("List all components then select or delete");
		JDialog list = Support.box("Component list");
		// Row 0 is c1, the first component added. Select makes it current, and Delete on row 1
		// removes the other component.
		Support.act(() -> ListSelectionDialog.list.setSelectedIndex(0));
		Support.press(list, "Select");
		assertSame(c1, OptionsPanel.currcomp);
		Support.menu("List all components then select or delete");
		JDialog again = Support.box("Component list");
		Support.act(() -> ListSelectionDialog.list.setSelectedIndex(1));
		Support.press(again, "Delete");
		assertEquals(Arrays.asList(c1), Support.comps());
	}

	@Test
	public void removeAllEmptiesTheLayout() {
		Support.add();
		Support.add();
		stepAndApply(OptionsPanel.anchor);
		Support.menu("Remove all components");
		// Removing all components also disables the source and undo commands. With nothing
		// selected, the default cannot be set.
		assertEquals(0, MainPanel.handle.getComponentCount());
		assertFalse(OtherOptions.source.isEnabled());
		assertFalse(EditMenu.undo.isEnabled());
		Support.menu("Set default to current constraints");
		JDialog z = Support.box("error");
		assertEquals("First select a component.", Support.label(z));
		Support.press(z, "Continue");
	}

	@Test
	public void packFitsTheDisplayAndRefusesAnEmptyLayout() {
		Support.menu("Pack layout and resize");
		JDialog z = Support.box("error");
		// An empty layout is refused. With one component, packing shrinks the display from 700 by
		// 500 to under 200 by 200, and the display still holds the component.
		assertEquals("An empty layout can't be packed !", Support.label(z));
		Support.press(z, "Continue");
		PanelComp c = Support.add();
		Support.act(() -> Grid.handle.setSize(700, 500));
		Support.menu("Pack layout and resize");
		assertTrue(Grid.handle.getWidth() < 200 && Grid.handle.getHeight() < 200);
		assertTrue(new Rectangle(Grid.mp.getSize()).contains(c.getBounds()));
	}

	@Test
	public void defaultConstraintsAreSetAndReset() {
		Support.add();
		stepAndApply(OptionsPanel.anchor);
		Support.menu("Set default to current constraints");
		// Setting the default writes DEFAULT_FILE, and the next add gets the applied NORTH. Reset
		// deletes the file, and the next add has DEFAULTS again.
		assertTrue(SysProps.DEFAULT_FILE.exists());
		assertEquals(GridBagConstraints.NORTH, applied(Support.add()).anchor);
		Support.menu("Reset default constraints");
		assertFalse(SysProps.DEFAULT_FILE.exists());
		assertEquals(DEFAULTS, Support.describe(applied(Support.add())));
	}

	@Test
	public void backgroundColourComesFromTheChooser() {
		Support.menu("Set background color");
		JDialog d = Support.box("background");
		Support.act(() -> Support.find(d, JColorChooser.class).setColor(Color.pink));
		Support.press(d, "OK");
		assertEquals(Color.pink, MainPanel.handle.getBackground());
	}

	@Test
	public void resizedDisplayShowsItsSizeAndTheHighlightFollows() {
		PanelComp c = Support.add();
		Dimension d = Grid.handle.getSize();
		Dimension size = new Dimension(d.width + 37, d.height + 23);
		// With no window manager, X may put back the display's earlier size; then it is set again.
		Support.waitFor("new size in the title and the highlight around the component", () -> {
			if (!Grid.handle.getSize().equals(size))
				Support.act(() -> Grid.handle.setSize(size));
			Rectangle r = c.getBounds();
			// The highlight is the component's bounds grown by HLWIDTH on each side, and the title
			// reports the display area's new size.
			r.grow(MainPanel.HLWIDTH, MainPanel.HLWIDTH);
			return Grid.mp.getWidth() > d.width && r.equals(MainPanel.hlightpanel.getBounds()) && Grid.handle
					.getTitle().equals("Display area width: " + Grid.mp.getWidth() + " height: " + Grid.mp.getHeight());
		});
	}

	@Test
	public void stepsWrapOrStopAtTheirLimits() {
		Support.add();
		Support.click(OptionsPanel.anchor);
		// Anchor and fill wrap around. CENTER steps down to NORTHWEST and back up, and NONE steps
		// down to VERTICAL and back up.
		Support.click(ToolBar.pm.minus);
		assertEquals("NORTHWEST", Support.shown(OptionsPanel.anchor));
		Support.click(ToolBar.pm.plus);
		assertEquals("CENTER", Support.shown(OptionsPanel.anchor));
		Support.click(OptionsPanel.fill);
		Support.click(ToolBar.pm.minus);
		assertEquals("VERTICAL", Support.shown(OptionsPanel.fill));
		Support.click(ToolBar.pm.plus);
		assertEquals("NONE", Support.shown(OptionsPanel.fill));
		Support.click(OptionsPanel.weightx);
		Support.click(ToolBar.pm.minus);
		// weightx stops at zero.
		assertEquals(0.0, OptionsPanel.gbc.weightx, 0);
		// With a step of 99, two plus steps from 0 leave ipady at 99, so the step past the limit
		// is dropped. The step is then reset to 1 for later tests.
		Support.act(() -> ToolBar.pm.setInc(99));
		Support.click(OptionsPanel.ipady);
		Support.click(ToolBar.pm.plus);
		Support.click(ToolBar.pm.plus);
		Support.act(() -> ToolBar.pm.setInc(1));
		assertEquals(99, OptionsPanel.gbc.ipady);
		Support.click(OtherOptions.gridx);
		Support.click(ToolBar.pm.minus);
		// gridx steps down to RELATIVE. gridwidth steps down to REMAINDER, which is 0, and then to
		// RELATIVE, which is -1. A further minus leaves it at RELATIVE.
		assertEquals("RELATIVE", Support.shown(OtherOptions.gridx));
		Support.click(OtherOptions.gridwidth);
		Support.click(ToolBar.pm.minus);
		assertEquals("REMAINDER", Support.shown(OtherOptions.gridwidth));
		Support.click(ToolBar.pm.minus);
		Support.click(ToolBar.pm.minus);
		assertEquals(GridBagConstraints.RELATIVE, OptionsPanel.gbc.gridwidth);
	}
}
