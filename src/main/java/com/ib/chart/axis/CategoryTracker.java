package com.ib.chart.axis;

import com.ib.jolt.util.Holder;

/**
 * A category axis that keeps track of one current category, such as the one under the mouse,
 * so that renderers can draw that category's items as selected.
 */
public interface CategoryTracker {

	/** @return the holder of the current category; it holds null when none is tracked. */
	Holder<Comparable<?>> category();
}
