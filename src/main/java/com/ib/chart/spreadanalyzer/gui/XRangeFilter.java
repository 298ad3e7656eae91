package com.ib.chart.spreadanalyzer.gui;

import jutils.pattern.functor.Functor;

import org.jfree.data.Range;
import org.jfree.data.xy.XYDataItem;

/**
 * Matches the data items whose x lies in the given range (the bounds included).
 */
class XRangeFilter implements Functor<XYDataItem, Boolean> {

	private final Range range;

	XRangeFilter(Range range) {
		this.range = range;
	}

	@Override
	public Boolean apply(XYDataItem item) {
		return range.contains(item.getXValue());
	}
}
