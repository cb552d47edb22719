/*
 * Tests the Settings menu's colour, highlight and look-and-feel choices, the Help and About pages,
 * the registration box and MultiSelectionMenu's callback.
 */
package com.zenrovik.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Settings and Help menus, in one run of the program.
 */
public class MenusTest {
	@BeforeClass
	public static void start() throws Exception {
		Support.start();
	}

	static String ui() {
		// Returns the UI class names of the menu bar and of the display's root pane, which show
		// which look and feel is installed.
		return Bar.handle.getJMenuBar().getUI().getClass().getName() + " "
				+ Grid.handle.getRootPane().getUI().getClass().getName();
	}

	@Test
	public void settingsChangeColourHighlightAndLookAndFeel() {
		Support.menu("Use color in components", "No");
		// Without colour, a new component keeps the look and feel's UIResource background.
		assertTrue(Support.add().getBackground() instanceof UIResource);
		Support.menu("Use color in components", "Yes");
		assertFalse(Support.add().getBackground() instanceof UIResource);

		Support.menu("Component highlight", "Static");
		// Static lets the running animation finish, which leaves runner null. Animate starts it
		// again.
		Support.waitFor("end of the animation", () -> MainPanel.hlightpanel.runner == null);
		Support.menu("Component highlight", "Animate");
		assertNotNull(MainPanel.hlightpanel.runner);

		// Here the native look and feel is Nimbus, so that it differs from the cross-platform one.
		System.setProperty("swing.systemlaf", NimbusLookAndFeel.class.getName());
		Support.menu("Look and Feel", "Native");
		// Nimbus is built on Synth, so both UI names contain Synth. The cross-platform choice
		// gives Metal.
		assertTrue(ui(), ui().matches("\\S*Synth\\S* \\S*Synth\\S*"));
		Support.menu("Look and Feel", "Cross-platform");
		assertTrue(ui(), ui().matches("\\S*Metal\\S* \\S*Metal\\S*"));
		// A real click after the switch must still select a component.
		Support.robotClick(OptionsPanel.currcomp);
		Support.waitFor("selection after the switch", () -> OtherOptions.set.isEnabled());
	}

	static String page(String item) {
		Support.menu(item);
		JDialog box = Support.box("About");
		JEditorPane pane = Support.find(box, JEditorPane.class);
		String[] text = new String[1];
		// The page loads after the box opens, so the text is read again until it holds the closing
		// body tag.
		Support.waitFor("page", () -> {
			text[0] = pane.getText();
			return text[0].contains("</body>");
		});
		Support.press(box, "Continue");
		return text[0];
	}

	@Test
	public void helpPagesAndTheRegistrationBox() {
		assertTrue(page("Help documentation").contains("Settings"));
		assertTrue(page("About").contains(ESUtils.PRODUCT));

		Support.menu("Enter registration code");
		// Apply with no code entered closes the box and shows no message.
		Support.press(Support.box("Registration"), "Apply");
		assertEquals(0, Support.boxes().size());
		Support.menu("Enter registration code");
		RegistrationDialog box = (RegistrationDialog) Support.box("Registration");
		Support.act(() -> box.codeField.setText("1234-5678"));
		Support.press(box, "Apply");
		JDialog z = Support.box("error");
		assertEquals("Invalid code !", Support.label(z));
		Support.press(z, "Continue");
		// An invalid code leaves the title marked as evaluation software and writes no
		// registration file.
		assertTrue(Bar.handle.getTitle().endsWith("(Evaluation software)"));
		assertFalse(new File(SysProps.PROPS_DIR, SysProps.REG_FILE).exists());
	}

	@Test
	public void choosingAfterTheSavedChoiceIsSetIsHeard() {
		int[] heard = { -1 };
		MultiSelectionMenu menu = new MultiSelectionMenu("m", new String[] { "a", "b" }, (m, val) -> heard[0] = val);
		Support.act(() -> {
			// After setState(0), a click on the second item still reaches the callback with 1 and
			// changes the state.
			menu.setState(0);
			menu.items[1].doClick();
		});
		assertEquals(1, menu.getState());
		assertEquals(1, heard[0]);
	}
}
