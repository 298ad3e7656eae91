package com.ib.chart.charting.geom;

import java.awt.geom.Rectangle2D;

import org.jfree.ui.RectangleEdge;

/**
 * The line of one edge of a rectangle, with the index of the rectangle it was built from, so the
 * two edges of one rectangle can be matched up during a sweep.
 */
public class LayoutSegment extends RectangleEdgeLine {

	/** index of the rectangle in the swept array. */
	public final int order;

	public LayoutSegment(Rectangle2D rectangle, RectangleEdge edge, int order) {
		super(rectangle, edge);
		this.order = order;
	}

	@Override
	public String toString() {
		return "LayoutSegment [order=" + order + ", " + super.toString() + "]";
	}
}
