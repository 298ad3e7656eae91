package com.ib.chart.spreadanalyzer.gui;

import java.awt.Font;

import org.jfree.chart.title.LegendTitle;

/**
 * The legend of a spread analyzer chart: the chart's legend items (an expiry each), in the chart's
 * font type at the given size.
 */
class ChartLegend extends LegendTitle {

	private static final long serialVersionUID = 1L;

	ChartLegend(SpreadAnalyzerChartBase<?> chart, int fontSize) {
		super(chart);
		setItemFont(chart.getStyle().font().deriveFont(Font.PLAIN, fontSize));
	}
}
