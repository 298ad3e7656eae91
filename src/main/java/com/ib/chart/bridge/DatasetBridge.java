package com.ib.chart.bridge;

import cybezo.data.series.ChartSeries;

import org.jfree.data.time.TimeSeriesCollection;

/**
 * Puts chart series into a JFreeChart dataset, and takes them out again when disposed.
 */
public class DatasetBridge {

	private final TimeSeriesCollection dataset;

	public DatasetBridge(TimeSeriesCollection dataset) {
		this.dataset = dataset;
	}

	public TimeSeriesCollection getDataset() {
		return dataset;
	}

	public void add(ChartSeries series) {
		dataset.addSeries(series.getTimeSeries());
	}

	public void dispose() {
		dataset.removeAllSeries();
	}
}
