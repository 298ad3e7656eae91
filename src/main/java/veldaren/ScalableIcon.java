package veldaren;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * Square icon whose size follows a font: the owner sets the size, and the icon paints its shape
 * into a square of that size.
 */
public abstract class ScalableIcon implements Icon {

	private int size = 12;

	public void setIconSize(int size) {
		this.size = Math.max(1, size);
	}

	public int getIconSize() {
		return size;
	}

	/** Paints the icon's shape with its origin at the icon's top left corner. */
	protected abstract void paintIcon(Graphics2D g2d, int width, int height);

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		final Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.translate(x, y);
		if (c != null) {
			g2.setColor(c.getForeground());
			g2.setFont(c.getFont());
		}
		paintIcon(g2, getIconWidth(), getIconHeight());
		g2.dispose();
	}

	@Override
	public int getIconWidth() {
		return size;
	}

	@Override
	public int getIconHeight() {
		return size;
	}
}
