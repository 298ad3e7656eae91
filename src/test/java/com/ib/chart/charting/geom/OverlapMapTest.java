package com.ib.chart.charting.geom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class OverlapMapTest {

	@Test
	void addOverlapsRecordsBothWaysAndCountsNewPairsOnly() {
		Rectangle2D a = new Rectangle2D.Double(0, 0, 2, 2);
		Rectangle2D b = new Rectangle2D.Double(1, 1, 2, 2);
		Rectangle2D c = new Rectangle2D.Double(1, 0, 2, 2);
		OverlapMap map = new OverlapMap();
		map.addOverlaps(a, b, c);
		assertEquals(Set.of(b, c), map.getOverlaps(a));
		assertEquals(Set.of(a), map.getOverlaps(c));
		assertEquals(3, map.size());
		assertEquals(4, map.getOverlapCount());
		map.addOverlaps(b, List.of(a));
		assertEquals(4, map.getOverlapCount());
		assertNull(map.getOverlaps(new Rectangle2D.Double(5, 5, 1, 1)));
	}
}
