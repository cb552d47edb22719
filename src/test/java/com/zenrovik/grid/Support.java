package com.zenrovik.grid;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/**
 * Starts the program as main does, in a fresh folder, and works its windows as a user does. The
 * program's boxes are modal: an action that opens one is run with act, which returns while the box
 * waits for the user.
 */
class Support {
	static File dir;

	static void start() throws Exception {
		start(Files.createTempDirectory("layouts").toFile());
	}

	static void start(File folder) {
		dir = folder;
		System.setProperty("user.dir", folder.getPath());
		GridBagger.main(new String[0]);
		sync();
	}

	static void sync() {
		try {
			SwingUtilities.invokeAndWait(() -> {});
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Runs r on the event thread; returns when it has ended or waits in a modal box. */
	static void act(Runnable r) {
		SwingUtilities.invokeLater(r);
		sync();
	}

	static void waitFor(String what, BooleanSupplier ok) {
		for (int i = 0; i < 100 && !ok.getAsBoolean(); i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			sync();
		}
		if (!ok.getAsBoolean())
			throw new AssertionError("no " + what);
	}

	/** The boxes that are showing; the display window is none. */
	static List<JDialog> boxes() {
		List<JDialog> l = new ArrayList<>();
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && w != Grid.handle)
				l.add((JDialog) w);
		return l;
	}

	/** The showing box whose title holds title. */
	static JDialog box(String title) {
		JDialog[] found = new JDialog[1];
		waitFor("box " + title, () -> {
			for (JDialog d : boxes())
				if (d.getTitle().contains(title))
					found[0] = d;
			return found[0] != null;
		});
		return found[0];
	}

	/** The text line of a message, question or error box. */
	static String label(JDialog d) {
		return find(d, ESLabel.class).getText().trim();
	}

	static <T> T find(Container c, Class<T> type) {
		return type.cast(find(c, type::isInstance));
	}

	/** The first component under c, depth first, that is what is asked. */
	static Component find(Container c, Predicate<Component> asked) {
		for (Component k : kids(c)) {
			if (asked.test(k))
				return k;
			if (k instanceof Container) {
				Component found = find((Container) k, asked);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static Component[] kids(Container c) {
		return c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
	}

	/** The button or menu item under c whose text, trimmed, is text. */
	static AbstractButton button(Container c, String text) {
		return (AbstractButton) find(c, k -> k instanceof AbstractButton
				&& text.equals(String.valueOf(((AbstractButton) k).getText()).trim()));
	}

	static void press(Container c, String text) {
		AbstractButton b = button(c, text);
		if (b == null)
			throw new AssertionError("no button " + text);
		act(b::doClick);
	}

	/** Chooses item in the main window's menus; with menu, in that submenu. */
	static void menu(String item) {
		press(Bar.handle.getJMenuBar(), item);
	}

	static void menu(String menu, String item) {
		press((JMenu) button(Bar.handle.getJMenuBar(), menu), item);
	}

	static void mouse(Component c, int id) {
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, 3, 3, 1, false,
				MouseEvent.BUTTON1));
	}

	/** A press and a release inside the button. */
	static void click(Component b) {
		act(() -> {
			mouse(b, MouseEvent.MOUSE_PRESSED);
			mouse(b, MouseEvent.MOUSE_RELEASED);
		});
	}

	/** A click with the real mouse, which goes through the focus manager as a user's does. */
	static void robotClick(Component c) {
		try {
			Robot r = new Robot();
			Point p = c.getLocationOnScreen();
			r.mouseMove(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
			r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			// Time for X to move the focus; waitForIdle can hang for seconds while a modal box opens.
			r.delay(500);
		} catch (AWTException e) {
			throw new AssertionError(e);
		}
		sync();
	}

	static Object field(Object o, String name) {
		try {
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** What a constraint button shows. */
	static String shown(Object ieButton) {
		return (String) field(ieButton, "text");
	}

	/** Presses Add and gives the new, selected component. */
	static PanelComp add() {
		press(Bar.handle, "Add");
		return (PanelComp) OptionsPanel.currcomp;
	}

	/** Every field, in the order the layout file keeps them. */
	static String describe(GridBagConstraints g) {
		return g.anchor + " " + g.fill + " " + g.gridx + " " + g.gridy + " " + g.gridwidth + " "
				+ g.gridheight + " " + g.ipadx + " " + g.ipady + " " + g.insets.top + " " + g.insets.left
				+ " " + g.insets.bottom + " " + g.insets.right + " " + g.weightx + " " + g.weighty;
	}

	static List<PanelComp> comps() {
		List<PanelComp> l = new ArrayList<>();
		for (Component c : MainPanel.handle.getComponents())
			if (c instanceof PanelComp)
				l.add((PanelComp) c);
		return l;
	}

	/** Types name in the box that asks for a file name and presses Save. */
	static void saveAs(String name) {
		JDialog d = box("Specify");
		act(() -> FileFinder.fn.setText(name));
		press(d, "Save");
	}
}
