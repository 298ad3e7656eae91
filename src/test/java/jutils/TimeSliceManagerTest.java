package jutils;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TimeSliceManagerTest {

	@Test
	void acceptsALimitAndSliceWhoseProductPassesTheIntRange() {
		assertTrue(TimeSliceManager.isWithinLimit(100000, 30000));
	}
}
