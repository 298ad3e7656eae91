package com.ib.chart.charting.geom;

import java.awt.geom.Rectangle2D;
import java.util.Arrays;

import org.jfree.ui.RectangleEdge;

/**
 * Builds the segments that {@link RectangleOverlapper} sweeps over.
 */
final class GeometryHelper {

	private GeometryHelper() {
	}

	/**
	 * Makes a LEFT and a RIGHT segment for each rectangle, sorted by X. When inverted, a LEFT
	 * segment comes before a RIGHT one at the same X, so rectangles that only touch are open at the
	 * same time and count as overlapping.
	 */
	static LayoutSegment[] buildSegments(boolean inverted, Rectangle2D... rectangles) {
		LayoutSegment[] segments = new LayoutSegment[2 * rectangles.length];
		for (int i = 0; i < rectangles.length; i++) {
			segments[2 * i] = new LayoutSegment(rectangles[i], RectangleEdge.LEFT, i);
			segments[2 * i + 1] = new LayoutSegment(rectangles[i], RectangleEdge.RIGHT, i);
		}
		Arrays.sort(segments, new RectangleEdgeComparator(false, inverted));
		return segments;
	}
}
