/*
 * Sets a new range on every range axis of a spread analyzer chart and records its length as the
 * chart's domain range size. When ExecutionGuard judges the change from the previous size to be
 * over its limit, the chart gets fresh content that carries over the old content's state.
 */
package com.ib.chart.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;

import java.util.logging.Level;

import org.jfree.data.Range;

import com.ib.chart.charting.axis.BaseAxis;
import com.ib.chart.spreadanalyzer.ExecutionGuard;

import jutils.ChartDebugLog;

/**
 * Applies a new domain range to the range axes and refreshes the content when the range size changes too much.
 */
class RangeUpdateTask implements Runnable {
	final SpreadAnalyzerChartBase chart;
	final Range range;

	RangeUpdateTask(SpreadAnalyzerChartBase chart, Range range) {
		this.chart = chart;
		this.range = range;
	}

	@Override
	public void run() {
		String stateProblemMessage = SpreadAnalyzerChartPanel.checkState();
		double oldRange = this.chart.domainRangeSize;
		if (stateProblemMessage != null || this.range == null) {
			// Double.MIN_VALUE is the smallest positive double, not zero, so a null range leaves a
			// tiny size that the limit check then compares.
			this.chart.domainRangeSize = Double.MIN_VALUE;
		} else {
			this.chart.domainRangeSize = this.range.getLength();
			for (Object axis : SpreadAnalyzerChartBase.rangeAxesOf(this.chart)) {
				((BaseAxis) axis).setRange(this.range, true, false);
			}
			this.chart.fitRangeAxes();
		}
		if (ExecutionGuard.exceedsLimit(oldRange, this.chart.domainRangeSize)) {
			ChartDebugLog.logToChart(this.chart.getDebugSource().debugArea(), Level.FINEST, this.chart,
			    "Domain range size change over the limit -> refresh: old: ", oldRange, " new: ",
			    this.chart.domainRangeSize);
			// the old content
			SpreadAnalyzerDualExpiryContent old = (SpreadAnalyzerDualExpiryContent) this.chart.getCurrentContent();
			SpreadAnalyzerDualExpiryContent content = (SpreadAnalyzerDualExpiryContent) this.chart.getContent();
			if (stateProblemMessage == null && old != null) {
				// Without an old content, the new content is set as getContent returned it.
				old.copyStateTo(content);
			}
			this.chart.setContent(content);
		}
	}
}
