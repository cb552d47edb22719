/*
 * Drives one IEButton through mouse events dispatched on the event thread and checks which action
 * and enter/exit calls it makes, first while enabled and then while disabled.
 */
package com.zenrovik.components;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * IEButton in a frame of another program, as the README's example has it.
 */
public class IEButtonTest {
	static void mouse(IEButton b, int id) throws Exception {
		// invokeAndWait finishes processMouseEvent before the next event is sent. The point (5,5)
		// lies inside the packed 90 by 24 button, so a release there counts as a click.
		SwingUtilities.invokeAndWait(() -> b.dispatchEvent(new MouseEvent(b, id, 0, 0, 5, 5, 1, false,
				MouseEvent.BUTTON1)));
	}

	@Test
	public void tellsItsListenersOfEnterClickAndExit() throws Exception {
		List<String> heard = new ArrayList<>();
		IEButton b = new IEButton();
		SwingUtilities.invokeAndWait(() -> {
			JFrame f = new JFrame("IEButton");
			f.setLayout(new FlowLayout());
			b.setText("Press");
			b.setPreferredSize(new Dimension(90, 24));
			b.addActionListener(e -> heard.add("clicked " + e.getActionCommand()));
			b.addEnterExitListener(e -> heard.add(e.getState() ? "entered" : "exited"));
			f.add(b);
			f.pack();
			f.setVisible(true);
		});
		int[] ids = { MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED,
				MouseEvent.MOUSE_EXITED };
		for (int id : ids)
			mouse(b, id);
		assertEquals("[entered, clicked Press, exited]", heard.toString());
		// While disabled, the press returns early and leaves pressed false, so the release fires
		// nothing and the count stays at three.
		b.setEnabled(false);
		mouse(b, MouseEvent.MOUSE_PRESSED);
		mouse(b, MouseEvent.MOUSE_RELEASED);
		assertEquals(3, heard.size());
	}
}
