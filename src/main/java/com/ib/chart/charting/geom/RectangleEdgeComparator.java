package com.ib.chart.charting.geom;

import java.util.Comparator;

import org.jfree.ui.RectangleEdge;

/**
 * Compares the lines of rectangle edges by their position, ordering lines of different edges at the same position by edge.
 */
public class RectangleEdgeComparator implements Comparator<RectangleEdgeLine> {

	/** whether to compare by the Y coordinate instead of the X coordinate. */
	protected final boolean ascending;
	/** flag to reverse the order of different edges at the same position. */
	protected final boolean reversed;

	public RectangleEdgeComparator(boolean ascending, boolean reverse) {
		this.ascending = ascending;
		this.reversed = reverse;
	}

	@Override
	public int compare(RectangleEdgeLine o1, RectangleEdgeLine o2) {
		
		int reverse;
		if (reversed) reverse = -1;
		else reverse = 1;
		
		if (o1 == o2) return 0;
		
		if (o1 == null) return -1;
		
		if (o2 == null) return 1;

		int c;
		if (ascending) {
			
			// Only the start point is compared; for a horizontal line Y1 equals Y2.
			c = (int) Math.signum(o1.edgeLine.getY1() - o2.edgeLine.getY1());
			if (c == 0 && o1.edge != o2.edge) c = o1.edge == RectangleEdge.BOTTOM ? reverse : -reverse;
			
		}
		else {
			
			c = (int) Math.signum(o1.edgeLine.getX1() - o2.edgeLine.getX1());
			// Unreversed, a LEFT edge sorts after another edge at the same X, so a RIGHT edge at
			// x=5 comes before a LEFT edge at x=5; reversed swaps this. Equal edges at one
			// position return 0.
			if (c == 0 && o1.edge != o2.edge) c = o1.edge == RectangleEdge.LEFT ? reverse : -reverse;
			
		}
		
		return c;

	}
}
