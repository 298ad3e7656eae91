package veldaren.plaf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Paints the translucent overlay that marks an active button.
 */
public final class ButtonOverlay {

	private ButtonOverlay() {
	}

	public static void paintOverlay(Graphics g, JComponent comp) {
		final Color c = LookAndFeelSettings.getInstance().getHighlightColor();
		g.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), 60));
		g.fillRect(1, 1, comp.getWidth() - 2, comp.getHeight() - 2);
	}
}
