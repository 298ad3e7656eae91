package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DoubleUtilsTest {

	@Test
	void distanceAcrossZeroSaturatesAtMaxValue() {
		assertEquals(3.0, DoubleUtils.distance(2.0, 5.0));
		assertEquals(7.0, DoubleUtils.distance(-2.0, 5.0));
		assertEquals(4.0, DoubleUtils.distance(0.0, -4.0));
		assertEquals(Double.MAX_VALUE, DoubleUtils.distance(-Double.MAX_VALUE / 2 * 1.5, Double.MAX_VALUE / 2 * 1.5));
	}

	@Test
	void compareMinMaxAndUnsetMarker() {
		assertEquals(-1, DoubleUtils.compare(1.0, 2.0));
		assertEquals(1, DoubleUtils.compare(2.0, 1.0));
		assertEquals(-1, DoubleUtils.compare(Double.NaN, Double.NaN));
		assertEquals(-3.0, DoubleUtils.min(2.0, -3.0, 1.0));
		assertEquals(2.0, DoubleUtils.max(2.0, -3.0, 1.0));
		assertEquals(Double.MAX_VALUE, DoubleUtils.min());
		assertTrue(DoubleUtils.isUnset(Double.MAX_VALUE));
		assertFalse(DoubleUtils.isUnset(0.0));
	}
}
