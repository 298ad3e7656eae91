/*
 * Makes one dataset change for a SpreadAnalyzerChartPanel. The clear, when requested, runs before
 * the add, so the new series replaces the existing ones rather than joining them.
 */
package com.ib.chart.spreadanalyzer.gui;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Optionally clears the dataset and then adds the series to it.
 */
class SeriesAddTask implements Runnable {
	final boolean clearExisting;
	final XYSeriesCollection dataset;
	final XYSeries series;
	final SpreadAnalyzerChartPanel owner;

	SeriesAddTask(SpreadAnalyzerChartPanel owner, boolean clearExisting, XYSeriesCollection dataset, XYSeries series) {
		this.owner = owner;
		this.clearExisting = clearExisting;
		this.dataset = dataset;
		this.series = series;
	}

	@Override
	public void run() {
		String stateProblemMessage = SpreadAnalyzerChartPanel.checkState();
		if (stateProblemMessage == null) {
			// With clearExisting set and a null series, the task only empties the dataset.
			if (clearExisting) dataset.removeAllSeries();
		}
		if (stateProblemMessage == null) {
			if (series == null) return;
		}
		dataset.addSeries(series);
	}
}
