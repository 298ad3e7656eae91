package com.ib.chart.spreadanalyzer.gui;

import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.plot.CombinedDomainXYPlot;

/**
 * The combined plot of a spread analyzer chart's subplots; its legend items are the chart's, one
 * for each expiry drawn.
 */
class ChartPlot extends CombinedDomainXYPlot {

	private static final long serialVersionUID = 1L;

	private final transient SpreadAnalyzerChartBase<?> chart;

	ChartPlot(SpreadAnalyzerChartBase<?> chart) {
		this.chart = chart;
		setGap(4.0);
	}

	@Override
	public LegendItemCollection getLegendItems() {
		return chart.getLegendItems();
	}
}
