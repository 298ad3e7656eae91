package com.ib.nia.omed.view.volcurve;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

import org.jfree.chart.title.LegendGraphic;

/**
 * Draws the graphic of a chart legend item (the series' line and shape) as an icon of the legend.
 */
class GraphicIcon implements Icon {

	private static final int WIDTH = 20;
	private static final int HEIGHT = 12;

	private final VolCurveLegend legend;
	private final LegendGraphic graphic;

	GraphicIcon(VolCurveLegend legend, LegendGraphic graphic) {
		this.legend = legend;
		this.graphic = graphic;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setBackground(legend.getBackground());
			graphic.draw(g2, new Rectangle2D.Double(x, y, WIDTH, HEIGHT));
		} finally {
			g2.dispose();
		}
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
