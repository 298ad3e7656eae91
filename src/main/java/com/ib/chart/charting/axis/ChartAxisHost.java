package com.ib.chart.charting.axis;

import com.ib.chart.data.RangeSet;

import java.awt.Font;

/**
 * An axis whose tick marks, tick labels and title are drawn by {@link AxisAnchors}.
 */
public interface ChartAxisHost {

	/** @return whether the axis can show a log scale */
	boolean supportsLogMode();

	/** @return whether the axis keeps its tick units instead of choosing them from the range */
	boolean isFixedTicks();

	/**
	 * @return the spans along the axis, in Java2D space, that labels drawn in the current pass
	 *         take; a label that would cross one of them is left out. Cleared before each pass.
	 */
	RangeSet getSeriesData();

	/** @return the font of the tick labels */
	Font getCompactTickLabelFont();
}
