package com.zenrovik.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Lightweight button that paints itself: a centred text or image inside a bevel, raised when up
 * and lowered when down. A sticky button stays down until the next click; all in-group buttons
 * form one group in which only one is down. A repeating button fires while it is held.
 */
public class IEButton extends JComponent
{
	static IEButton depressed;
	String text;
	Image image;
	boolean sticky, ingroup, repeat, litup, outline;
	boolean down, pressed, over;
	int borderwidth = 2;
	Timer timer;

	public IEButton() {
		this(null);
	}
	public IEButton(Image img) {
		image = img;
		enableEvents(MouseEvent.MOUSE_EVENT_MASK);
		// Held down, a repeating button fires again after a short pause, then every 100 ms.
		timer = new Timer(100, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fire();
			}
		});
		timer.setInitialDelay(400);
	}

	public void setText(String s) {
		text = s;
		repaint();
	}
	public void setSticky(boolean b) {
		sticky = b;
	}
	public void setInGroup(boolean b) {
		ingroup = b;
	}
	public void setRepeat(boolean b) {
		repeat = b;
	}
	public void setLitup(boolean b) {
		litup = b;
	}
	public void setBorderWidth(int i) {
		borderwidth = i;
		repaint();
	}
	public void setOutlineDrawn(boolean b) {
		outline = b;
		repaint();
	}
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}
	public void addEnterExitListener(EnterExitListener l) {
		listenerList.add(EnterExitListener.class, l);
	}

	/**
	 * The in-group button that is down, or null.
	 */
	public static IEButton getDepressedButton() {
		return depressed;
	}

	/**
	 * Puts the button down or up with no event. Going down lifts the group's button that was down.
	 */
	public void setDepressed(boolean b) {
		down = b;
		if (ingroup) {
			if (b && depressed != null && depressed != this) {
				depressed.down = false;
				depressed.repaint();
			}
			if (b)
				depressed = this;
			else if (depressed == this)
				depressed = null;
		}
		repaint();
	}

	void fire() {
		if (!isEnabled()) {
			release();
			return;
		}
		ActionEvent ev = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, text);
		ActionListener[] l = listenerList.getListeners(ActionListener.class);
		for (int i = 0; i < l.length; i++)
			l[i].actionPerformed(ev);
	}

	void release() {
		pressed = false;
		timer.stop();
	}

	protected void processMouseEvent(MouseEvent e) {
		super.processMouseEvent(e);
		switch (e.getID()) {
		case MouseEvent.MOUSE_ENTERED:
		case MouseEvent.MOUSE_EXITED:
			over = e.getID() == MouseEvent.MOUSE_ENTERED;
			if (!over)
				release();
			EnterExitEvent ev = new EnterExitEvent(this, over);
			EnterExitListener[] l = listenerList.getListeners(EnterExitListener.class);
			for (int i = 0; i < l.length; i++)
				l[i].buttonStateChanged(ev);
			break;
		case MouseEvent.MOUSE_PRESSED:
			if (!isEnabled())
				return;
			pressed = true;
			if (repeat) {
				fire();
				timer.restart();
			}
			break;
		case MouseEvent.MOUSE_RELEASED:
			// A click is a press and a release inside; a repeating button fired at the press.
			boolean click = pressed && !repeat && contains(e.getPoint());
			release();
			if (click) {
				if (sticky)
					setDepressed(!down);
				fire();
			}
			break;
		default:
		}
		repaint();
	}

	protected void paintComponent(Graphics g) {
		Dimension d = getSize();
		Color back = getBackground();
		if (litup && over && isEnabled())
			back = back.brighter();
		g.setColor(back);
		g.fillRect(0, 0, d.width, d.height);
		if (image != null)
			g.drawImage(image, (d.width - image.getWidth(null)) / 2,
				(d.height - image.getHeight(null)) / 2, this);
		if (text != null) {
			g.setFont(getFont());
			FontMetrics fm = g.getFontMetrics();
			g.setColor(getForeground());
			g.drawString(text, (d.width - fm.stringWidth(text)) / 2,
				(d.height - fm.getHeight()) / 2 + fm.getAscent());
		}
		// Disabled, the content is greyed by a veil of the background colour.
		if (!isEnabled()) {
			g.setColor(new Color(back.getRed(), back.getGreen(), back.getBlue(), 160));
			g.fillRect(0, 0, d.width, d.height);
		}
		g.setColor(back);
		for (int i = 0; i < borderwidth; i++)
			g.draw3DRect(i, i, d.width - 1 - 2 * i, d.height - 1 - 2 * i, !(down || pressed));
		if (outline) {
			g.setColor(Color.darkGray);
			g.drawRect(0, 0, d.width - 1, d.height - 1);
		}
	}
}
