package com.ib.chart.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jfree.data.Range;
import org.junit.jupiter.api.Test;

class RangeLowerBoundComparatorTest {

	@Test
	void nullFirstThenByLowerBoundOnly() {
		RangeLowerBoundComparator comparator = new RangeLowerBoundComparator();
		List<Range> ranges = new ArrayList<>(Arrays.asList(new Range(3, 4), null, new Range(1, 9), new Range(2, 2)));
		ranges.sort(comparator);
		assertEquals(Arrays.asList(null, new Range(1, 9), new Range(2, 2), new Range(3, 4)), ranges);
		assertEquals(0, comparator.compare(new Range(1, 2), new Range(1, 5)));
		assertEquals(0, comparator.compare(null, null));
	}
}
