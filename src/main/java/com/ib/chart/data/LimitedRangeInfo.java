package com.ib.chart.data;

import org.jfree.data.Range;

/**
 * A dataset that finds its Y bounds over part of its X values.
 */
public interface LimitedRangeInfo {

	/**
	 * @param visibleX the X values to look at; null means all of them.
	 * @return min/max of the Y values there, or null.
	 */
	Range getRangeBounds(Range visibleX);
}
