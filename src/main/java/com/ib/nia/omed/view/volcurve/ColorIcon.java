package com.ib.nia.omed.view.volcurve;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A small square of one color, framed in the legend's text color.
 */
class ColorIcon implements Icon {

	private static final int SIZE = 10;

	private final VolCurveLegend legend;
	private final Color color;

	ColorIcon(VolCurveLegend legend, Color color) {
		this.legend = legend;
		this.color = color;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.setColor(color);
		g.fillRect(x, y, SIZE, SIZE);
		g.setColor(legend.getForeground());
		g.drawRect(x, y, SIZE - 1, SIZE - 1);
	}

	@Override
	public int getIconWidth() {
		return SIZE;
	}

	@Override
	public int getIconHeight() {
		return SIZE;
	}
}
