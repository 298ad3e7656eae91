package veldaren;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

import jutils.UiStyles;

/**
 * Downward arrow of a combo button, drawn in the button's foreground (grey when disabled).
 */
public class ComboArrowIcon implements Icon {

	private static final int WIDTH = 8;
	private static final int HEIGHT = 5;

	private UiStyles style;

	public void setStyle(UiStyles style) {
		this.style = style;
	}

	public UiStyles getStyle() {
		return style;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		final Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(c == null ? Color.DARK_GRAY : c.isEnabled() ? c.getForeground() : Color.GRAY);
		g2.fillPolygon(new int[] {x, x + WIDTH, x + WIDTH / 2}, new int[] {y, y, y + HEIGHT}, 3);
		g2.dispose();
	}

	@Override
	public int getIconWidth() {
		return WIDTH;
	}

	@Override
	public int getIconHeight() {
		return HEIGHT;
	}
}
