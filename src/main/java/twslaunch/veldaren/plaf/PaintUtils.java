package twslaunch.veldaren.plaf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Painting helpers of the launcher's look.
 */
public final class PaintUtils {
	public static final int ARC = 8;

	private PaintUtils() {
	}

	/** Fills the rectangle with rounded corners, anti-aliased, in the graphics' colour. */
	public static void fillRoundedRect(Graphics g, int x, int y, int w, int h) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.fillRoundRect(x, y, w, h, ARC, ARC);
		}
		finally {
			g2.dispose();
		}
	}
}
