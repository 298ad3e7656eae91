package com.ib.chart.data;

import java.util.logging.Level;

import jutils.ChartDebugLog;
import jutils.ChartLogWriter;

/**
 * The debug log of a chart's data: what happens to its datasets and caches, under the chart's
 * index.
 */
public class Guards {

	private final int chartIdx;

	public Guards(int chartIdx) {
		this.chartIdx = chartIdx;
	}

	public int getChartIdx() {
		return chartIdx;
	}

	public void log(Object source, Object message) {
		ChartDebugLog.logToChart(ChartLogWriter.DebugArea.DATA, Level.FINEST, source, "chart " + chartIdx + ": " + message);
	}
}
