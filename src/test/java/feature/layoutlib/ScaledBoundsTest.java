package feature.layoutlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class ScaledBoundsTest {

	@Test
	void scaledCopyHoldsPointsPastItsTopLeftUpToItsBottomRight() {
		// (110,220,100,50) less offset (10,20), halved: x 50..100, y 100..125
		ScaledBounds bounds = new ScaledBounds(new Rectangle(110, 220, 100, 50));
		ScaledBounds.applyScale(bounds, new Point(10, 20), 0.5, 0.5);
		assertTrue(ScaledBounds.containsPoint(bounds, new Point(75, 110)));
		assertTrue(ScaledBounds.containsPoint(bounds, new Point(100, 125)));
		assertFalse(ScaledBounds.containsPoint(bounds, new Point(50, 110)));
		assertFalse(ScaledBounds.containsPoint(bounds, new Point(75, 100)));
		assertFalse(ScaledBounds.containsPoint(bounds, new Point(101, 110)));
	}

	@Test
	void identityIgnoresTheScaledCopy() {
		ScaledBounds scaled = new ScaledBounds(new Rectangle(1, 2, 3, 4));
		ScaledBounds.applyScale(scaled, new Point(0, 0), 2, 2);
		assertEquals(new ScaledBounds(new Rectangle(1, 2, 3, 4)), scaled);
		assertEquals(new ScaledBounds(new Rectangle(1, 2, 3, 4)).hashCode(), scaled.hashCode());
	}
}
