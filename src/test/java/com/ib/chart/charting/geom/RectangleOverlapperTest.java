package com.ib.chart.charting.geom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.geom.Rectangle2D;
import java.util.Set;

import org.junit.jupiter.api.Test;

class RectangleOverlapperTest {

	private final Rectangle2D a = new Rectangle2D.Double(0, 0, 10, 10);
	private final Rectangle2D b = new Rectangle2D.Double(5, 5, 10, 10);
	private final Rectangle2D c = new Rectangle2D.Double(30, 0, 5, 5);

	@Test
	void overlappingRectanglesAreMappedToEachOther() {
		OverlapMap overlaps = RectangleOverlapper.computeOverlaps(false, a, b, c);
		assertEquals(Set.of(b), overlaps.getOverlaps(a));
		assertEquals(Set.of(a), overlaps.getOverlaps(b));
		assertNull(overlaps.getOverlaps(c));
	}

	@Test
	void touchingRectanglesOverlapOnlyWhenTestingForCollisions() {
		Rectangle2D right = new Rectangle2D.Double(10, 0, 10, 10);
		assertNull(RectangleOverlapper.computeOverlaps(false, a, right).getOverlaps(a));
		assertEquals(Set.of(right), RectangleOverlapper.computeOverlaps(true, a, right).getOverlaps(a));
	}
}
