package veldaren;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Button that shows a state indicator, locked or unlocked, drawn by paintIndicator(). The padlock
 * images for both states are shared.
 */
public class IndicatorButton extends JButton {

	/** Padlock images, 16 pixels square. */
	protected static final Image lockedImage = padlock(true);
	protected static final Image unlockedImage = padlock(false);

	protected boolean locked;

	public IndicatorButton() {
		setContentAreaFilled(false);
		setBorderPainted(false);
		setFocusPainted(false);
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
		repaint();
	}

	/** Draws the padlock of the current state, centred. */
	protected void paintIndicator(Graphics g, JComponent c) {
		final Image img = locked ? lockedImage : unlockedImage;
		g.drawImage(img, (c.getWidth() - img.getWidth(null)) / 2, (c.getHeight() - img.getHeight(null)) / 2, null);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		paintIndicator(g, this);
	}

	private static Image padlock(boolean closed) {
		final BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(Color.DARK_GRAY);
		g.setStroke(new BasicStroke(2f));
		if (closed) {
			g.drawArc(4, 1, 8, 10, 0, 180);
		} else {
			g.drawArc(8, 1, 8, 10, 0, 180);
		}
		g.fillRoundRect(2, 7, 12, 8, 2, 2);
		g.dispose();
		return img;
	}
}
