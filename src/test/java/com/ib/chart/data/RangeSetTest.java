package com.ib.chart.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.jfree.data.Range;
import org.junit.jupiter.api.Test;

class RangeSetTest {

	@Test
	void removingTheMiddleOfARangeKeepsBothSides() {
		RangeSet set = new RangeSet();
		set.add(new Range(0, 10));
		set.remove(new Range(3, 5));
		assertEquals(2, set.size());
		assertEquals(new Range(0, 3), set.first());
		assertEquals(new Range(5, 10), set.last());
		assertTrue(set.overlaps(new Range(6, 9)));
		assertFalse(set.overlaps(new Range(2, 6)));
	}

	@Test
	void addingARangeInsideAnotherKeepsTheOuterOne() {
		RangeSet set = new RangeSet();
		set.add(new Range(0, 10));
		set.add(new Range(2, 4));
		assertEquals(1, set.size());
		assertEquals(new Range(0, 10), set.first());
	}
}
