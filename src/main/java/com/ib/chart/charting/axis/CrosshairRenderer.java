package com.ib.chart.charting.axis;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.ui.RectangleEdge;

/**
 * Paints the crosshair mark of an axis.
 */
public interface CrosshairRenderer {

	void paintCrosshair(Graphics2D graphics, double cursor, Rectangle2D dataArea, RectangleEdge edge);
}
