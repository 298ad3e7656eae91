package com.ib.chart.plot.scroll;

import org.jfree.data.xy.XYDataset;

/**
 * How the highlighted item of a plot is labelled: its value text, followed by the key of its
 * series unless the plot turns that suffix off (as plots whose series the colours already tell do).
 */
public class SeriesHighlighter {

	private boolean addSeriesSuffix = true;

	public boolean isAddSeriesSuffix() {
		return addSeriesSuffix;
	}

	public void setAddSeriesSuffix(boolean addSeriesSuffix) {
		this.addSeriesSuffix = addSeriesSuffix;
	}

	/** The label of the item of the series whose value reads as the text. */
	public String label(String valueText, XYDataset dataset, int series) {
		if (!addSeriesSuffix || dataset == null || series < 0 || series >= dataset.getSeriesCount()) {
			return valueText;
		}
		return valueText + " " + dataset.getSeriesKey(series);
	}
}
