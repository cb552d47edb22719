package com.zenrovik.grid;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.image.BufferedImage;

/**
 * The Splash class displays the GridBagger splash screen, sliding two gradient
 * shapes into place and then typing out the product name.
 */
public class Splash extends Window implements Runnable {

	/**
	 * DIM is the side of the square window. WID by HGT is the gradient shape that slides in.
	 */
	final static int DIM = 250;
	final static int WID = 100;
	final static int HGT = 75;
	int offset;
	boolean text = false;
	boolean shapes = false;
	String txt;
	Thread runner;
	Image offImage;
	BufferedImage shapeImage;
	Font titleFont = new Font("sansserif.bold", Font.BOLD, 25);
	Font smallFont = new Font("sansserif.bold", Font.BOLD, 12);

	/**
	 * Constructor.
	 * 
	 * @param screen
	 *            The size of the system 'screen' as a Dimension.
	 */
	public Splash(Dimension screen) {
		// A Window needs an owner Frame, so a new one is supplied.
		super(new Frame());
		setSize(DIM, DIM);
		// Centres the window; a 1024x768 screen gives location (387, 259).
		setLocation((screen.width - DIM) / 2, (screen.height - DIM) / 2);
		setVisible(true);
		// The shape gradient is drawn once here and reused on every frame.
		shapeImage = new BufferedImage(WID, HGT, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = shapeImage.createGraphics();
		setHints(g2);
		g2.setPaint(new GradientPaint(0f, HGT, Color.red, WID, 0f, Color.yellow));
		g2.fillRect(0, 0, WID, HGT);
		// The animation runs on its own thread, so the constructor returns with the window already
		// showing.
		Thread t = new Thread(this);
		t.setPriority(Thread.MAX_PRIORITY);
		t.start();
	}

	/**
	 * @see java.awt.Window#update
	 */
	public void update(Graphics g) {
		// update skips clearing the background. paint draws the whole frame off-screen and copies
		// it in one step.
		paint(g);
	}

	/**
	 * @see java.awt.Window#paint
	 */
	public void paint(Graphics g) {
		if (offImage == null) {
			offImage = createImage(DIM, DIM);
		}
		Graphics oi = offImage.getGraphics();
		Graphics2D g2 = (Graphics2D) oi;
		setHints(g2);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.6f));
		g2.setPaint(new GradientPaint(0f, DIM, Color.blue, DIM, 0f, Color.red));
		g2.fillRect(0, 0, DIM, DIM);
		g2.setColor(Color.red);
		g2.drawRect(0, 0, DIM - 1, DIM - 1);
		g2.drawRect(1, 1, DIM - 3, DIM - 3);
		if (shapes) {
			// The shapes slide in opposite directions, so at the final offset of 25 the left shape
			// sits at y=25 and the right at y=150.
			g2.drawImage(shapeImage, 17, offset, null);
			g2.drawImage(shapeImage, 135, (DIM - HGT) - offset, null);
		}
		g2.setColor(Color.white);
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.9f));
		// txt stays null until the first substring is set.
		if (text && txt != null) {
			g2.setFont(titleFont);
			g2.drawString(txt, 18, 68);
		}
		g2.setColor(Color.white);
		g2.setFont(smallFont);
		g2.drawString("By author@mail.example", 10, 240);
		g.drawImage(offImage, 0, 0, null);
		oi.dispose();
	}

	void setHints(Graphics2D g2) {
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
	}

	/**
	 * @see java.lang.Runnable#run
	 */
	public void run() {
		// Starting at -HGT puts the shape fully above the window. Steps of 5 every 25 ms reach 25
		// in 20 steps, about half a second.
		offset = -HGT;
		shapes = true;
		String product = ESUtils.PRODUCT;
		int l = product.length();
		try {
			while (offset < 25) {
				Thread.sleep(25);
				offset += 5;
				repaint();
			}
			text = true;
			// i runs up to l inclusive, so the last substring is the whole name, typed one
			// character per 35 ms.
			for (int i = 0; i <= l; i++) {
				Thread.sleep(35);
				txt = product.substring(0, i);
				repaint();
			}
		} catch (InterruptedException ie) {
		}
	}
}
