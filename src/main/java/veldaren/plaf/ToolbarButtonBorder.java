package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Raised border of a toolbar button: a light line along the top and left, a dark one along the
 * bottom and right.
 */
public class ToolbarButtonBorder extends AbstractBorder {

	private final Color light;
	private final Color dark;

	public ToolbarButtonBorder(Color light, Color dark) {
		this.light = light != null ? light : Color.WHITE;
		this.dark = dark != null ? dark : Color.GRAY;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		g.setColor(light);
		g.drawLine(x, y, x + width - 2, y);
		g.drawLine(x, y, x, y + height - 2);
		g.setColor(dark);
		g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return new Insets(1, 1, 1, 1);
	}
}
