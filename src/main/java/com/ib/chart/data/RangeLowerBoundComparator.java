/*
 * Orders ranges by ascending lower bound, with null before any range; equal lower bounds compare
 * as zero whatever the upper bounds.
 */
package com.ib.chart.data;

import java.util.Comparator;

import org.jfree.data.Range;

final class RangeLowerBoundComparator implements Comparator<Range> {
	@Override
	public int compare(Range r1, Range r2) {
		if (r1 == null || r2 == null) {
			if (r1 == null) {
				return r2 == null ? 0 : -1;
			} else {
				return 1;
			}
		}
		final double low1 = r1.getLowerBound();
		final double low2 = r2.getLowerBound();
		return low1 < low2 ? -1 : low1 > low2 ? 1 : 0;
	}
}
