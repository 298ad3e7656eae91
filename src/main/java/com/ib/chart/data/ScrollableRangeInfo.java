package com.ib.chart.data;

import org.jfree.data.Range;

/**
 * A dataset that knows the Y bounds a scroll bar may move over.
 */
public interface ScrollableRangeInfo {

	/** @return the Y range to scroll over, or null if there is no data. */
	Range getScrollableRangeBounds();
}
