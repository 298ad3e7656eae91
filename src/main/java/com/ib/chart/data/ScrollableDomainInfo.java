package com.ib.chart.data;

import org.jfree.data.Range;

/**
 * A dataset that knows the X bounds a scroll bar may move over.
 */
public interface ScrollableDomainInfo {

	/** @return the X range to scroll over, or null if there is no data. */
	Range getScrollableDomainBounds();
}
