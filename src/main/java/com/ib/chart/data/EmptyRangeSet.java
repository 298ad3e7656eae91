package com.ib.chart.data;

import org.jfree.data.Range;

/**
 * The shared empty {@link RangeSet}: it stays empty, so ranges can not be added to it.
 */
class EmptyRangeSet extends RangeSet {

	@Override
	public void add(Range range) {
		throw new UnsupportedOperationException("RangeSet.EMPTY can not hold " + range);
	}
}
