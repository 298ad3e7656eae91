package com.ib.chart.charting.axis;

import org.jfree.data.Range;

/**
 * Where an axis takes its visible range from, and the bounds a scroll bar for it may move over.
 */
public interface AxisRangeModel {

	/** @param heightTriangle passed on from the axis; models may ignore it. @return the visible range */
	Range getRange(boolean heightTriangle);

	/** Asks for a new visible range; the model may constrain it. */
	void setRange(Range range);

	long getMinimum();

	long getMaximum();

	/** @return whether the user may change the range */
	boolean isAdjustable();
}
