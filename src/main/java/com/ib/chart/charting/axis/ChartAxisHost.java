package com.ib.chart.charting.axis;

import com.ib.chart.data.RangeSet;

import java.awt.Font;

/**
 * An axis whose tick marks, tick labels and title are drawn by {@link AxisAnchors}.
 */
public interface ChartAxisHost {

	/** @return whether the axis can show a log scale; an axis that does not say so cannot */
	default boolean supportsLogMode() {
		return false;
	}

	/** @return whether the axis keeps its tick units instead of choosing them from the range */
	default boolean isFixedTicks() {
		return false;
	}

	/** @return whether the axis runs along the width of the chart; a host that does not say so runs along its height */
	default boolean isHorizontal() {
		return false;
	}

	/**
	 * @return the spans along the axis, in Java2D space, that labels drawn in the current pass
	 *         take; a label that would cross one of them is left out. Cleared before each pass.
	 */
	default RangeSet getSeriesData() {
		return getRanges();
	}

	/** @return the spans that labels take, under the name some hosts give them (a host overrides one of the two) */
	default RangeSet getRanges() {
		return getSeriesData();
	}

	/** @return the font of the tick labels: the label font unless the host has a compact one */
	default Font getCompactTickLabelFont() {
		return getLabelFont();
	}

	/** @return the font of the axis label (an axis has one) */
	Font getLabelFont();
}
