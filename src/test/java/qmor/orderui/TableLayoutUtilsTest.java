package qmor.orderui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TableLayoutUtilsTest {

	@Test
	void clampTakesTheNearestBound() {
		assertEquals(85, TableLayoutUtils.clamp(84, 85, 500));
		assertEquals(500, TableLayoutUtils.clamp(501, 85, 500));
		assertEquals(300, TableLayoutUtils.clamp(300, 85, 500));
	}
}
