package veldaren.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

/**
 * A short text drawn centred in a square icon, as wide as the text or as tall as the font,
 * whichever is more.
 */
public class TextIcon implements Icon {

	private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

	private final String text;
	private final Font font;
	private final Color color;
	private final int size;

	public TextIcon(String text, Font font, Color color) {
		this.text = text;
		this.font = font;
		this.color = color;
		Rectangle2D bounds = font.getStringBounds(text, FRC);
		this.size = (int)Math.ceil(Math.max(bounds.getWidth(), font.getLineMetrics(text, FRC).getHeight()));
	}

	/** The side of the square. */
	public int getSize() {
		return size;
	}

	@Override
	public int getIconWidth() {
		return size;
	}

	@Override
	public int getIconHeight() {
		return size;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		Graphics2D g2 = (Graphics2D)g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2.setFont(font);
			g2.setColor(color);
			FontMetrics fm = g2.getFontMetrics();
			int tx = x + (size - fm.stringWidth(text)) / 2;
			int ty = y + (size - fm.getHeight()) / 2 + fm.getAscent();
			g2.drawString(text, tx, ty);
		} finally {
			g2.dispose();
		}
	}
}
