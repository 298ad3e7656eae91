package com.ib.chart.charting.geom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.jfree.ui.RectangleEdge;
import org.junit.jupiter.api.Test;

class RectangleEdgeComparatorTest {

	private static RectangleEdgeLine line(double x, double y, RectangleEdge edge) {
		return new RectangleEdgeLine(new Rectangle2D.Double(x, y, 5, 5), edge);
	}

	private static List<RectangleEdgeLine> sorted(RectangleEdgeComparator comparator, RectangleEdgeLine... lines) {
		List<RectangleEdgeLine> list = new ArrayList<>(List.of(lines));
		list.sort(comparator);
		return list;
	}

	@Test
	void horizontalEdgesByYWithBottomAfterTopAtOnePosition() {
		RectangleEdgeLine top0 = line(0, 0, RectangleEdge.TOP);
		RectangleEdgeLine bottom5 = line(0, 0, RectangleEdge.BOTTOM);
		RectangleEdgeLine top5 = line(0, 5, RectangleEdge.TOP);
		assertEquals(List.of(top0, top5, bottom5), sorted(new RectangleEdgeComparator(true, false), bottom5, top5, top0));
		assertEquals(List.of(top0, bottom5, top5), sorted(new RectangleEdgeComparator(true, true), top5, bottom5, top0));
	}

	@Test
	void verticalEdgesByXWithLeftAfterRightAtOnePosition() {
		RectangleEdgeLine left0 = line(0, 0, RectangleEdge.LEFT);
		RectangleEdgeLine right5 = line(0, 0, RectangleEdge.RIGHT);
		RectangleEdgeLine left5 = line(5, 0, RectangleEdge.LEFT);
		assertEquals(List.of(left0, right5, left5), sorted(new RectangleEdgeComparator(false, false), left5, right5, left0));
		assertEquals(List.of(left0, left5, right5), sorted(new RectangleEdgeComparator(false, true), right5, left5, left0));
		assertTrue(new RectangleEdgeComparator(false, false).compare(null, left0) < 0);
	}
}
