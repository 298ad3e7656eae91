package com.ib.chart.charting.axis;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.ui.RectangleEdge;

/**
 * An axis that marks where the plot's crosshair crosses it.
 */
public interface CrosshairAxis {

	/**
	 * Paints the crosshair mark of this axis; cursor is the axis line's position on the edge.
	 */
	void paintCrosshair(Graphics2D graphics, double cursor, Rectangle2D dataArea, RectangleEdge edge);
}
