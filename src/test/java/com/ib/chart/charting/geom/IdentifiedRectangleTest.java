package com.ib.chart.charting.geom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.Test;

class IdentifiedRectangleTest {

	@Test
	void equalOnlyWithSameBoundsAndIdentifier() {
		IdentifiedRectangle<String> a = new IdentifiedRectangle<>("a", 1, 2, 3, 4);
		assertEquals(a, new IdentifiedRectangle<>("a", new Rectangle2D.Double(1, 2, 3, 4)));
		assertNotEquals(a, new IdentifiedRectangle<>("b", 1, 2, 3, 4));
		assertNotEquals(a, new IdentifiedRectangle<>("a", 1, 2, 3, 5));
		assertNotEquals(a, new Rectangle2D.Double(1, 2, 3, 4));
		assertEquals(new IdentifiedRectangle<String>(null, 1, 2, 3, 4), new IdentifiedRectangle<String>(null, 1.0, 2.0, 3.0, 4.0));
	}
}
