package veldaren.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A line of one color along the chosen sides of a component: top, left, bottom, right.
 */
public class SideBorder extends AbstractBorder {

	private static final long serialVersionUID = 1L;

	private final Color color;
	private final int thickness;
	private final boolean top;
	private final boolean left;
	private final boolean bottom;
	private final boolean right;

	public SideBorder(Color color, int thickness, boolean top, boolean left, boolean bottom, boolean right) {
		this.color = color;
		this.thickness = thickness;
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color old = g.getColor();
		g.setColor(color);
		if (top) {
			g.fillRect(x, y, width, thickness);
		}
		if (bottom) {
			g.fillRect(x, y + height - thickness, width, thickness);
		}
		if (left) {
			g.fillRect(x, y, thickness, height);
		}
		if (right) {
			g.fillRect(x + width - thickness, y, thickness, height);
		}
		g.setColor(old);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.top = top ? thickness : 0;
		insets.left = left ? thickness : 0;
		insets.bottom = bottom ? thickness : 0;
		insets.right = right ? thickness : 0;
		return insets;
	}
}
