package twslaunch.veldaren.plaf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Paints the text of labels and buttons: its colours, anti-aliased text, and the turn of the
 * graphics for labels written upwards (on the left) or downwards (on the right).
 */
public final class MnemonicTextPainter {
	public static final Color DEFAULT_COLOR = new Color(0x33, 0x33, 0x33);
	public static final Color HOVER_COLOR = new Color(0x00, 0x66, 0xcc);
	public static final Color ROLLOVER_COLOR = HOVER_COLOR;

	private MnemonicTextPainter() {
	}

	/** Draws the text with its baseline at x, y, anti-aliased, in the graphics' colour. */
	public static void drawString(Graphics g, String text, int x, int y) {
		if (g instanceof Graphics2D) {
			Graphics2D g2 = (Graphics2D) g;
			Object old = g2.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2.drawString(text, x, y);
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, old);
		}
		else {
			g.drawString(text, x, y);
		}
	}

	/** Turns the graphics of an area w wide and h high so that text reads upwards. */
	public static void paintLeft(Graphics2D g, int w, int h) {
		g.translate(0, h);
		g.rotate(-Math.PI / 2);
	}

	/** Turns the graphics of an area w wide and h high so that text reads downwards. */
	public static void paintRight(Graphics2D g, int w, int h) {
		g.translate(w, 0);
		g.rotate(Math.PI / 2);
	}
}
