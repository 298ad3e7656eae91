package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.charting.axis.BaseAxis;

import java.awt.Color;

/**
 * The look of the spread analyzer's axes: grey lines and ticks, no minor ticks, labels that do not
 * force zero into the range.
 */
final class AxisStyle {

	private static final Color LINE = Color.GRAY;

	private AxisStyle() {
	}

	static void apply(BaseAxis axis) {
		axis.setAxisLinePaint(LINE);
		axis.setTickMarkPaint(LINE);
		axis.setMinorTickMarksVisible(false);
		axis.setAutoRangeIncludesZero(false);
	}
}
