package com.ib.chart.spreadanalyzer.gui;

import org.jfree.chart.plot.XYPlot;

/**
 * A subplot of a spread analyzer chart, with its share of the chart's height; its crosshairs follow
 * the mouse as the chart's do.
 */
public class SubPlotChart extends XYPlot {

	private static final long serialVersionUID = 1L;

	private final transient SpreadAnalyzerChartPanel<?, ?, ?> chart;

	public SubPlotChart(SpreadAnalyzerChartPanel<?, ?, ?> chart, int weight) {
		this.chart = chart;
		setWeight(weight);
		setDomainCrosshairVisible(false);
		setRangeCrosshairVisible(false);
	}

	/** @return true while the mouse moves the crosshairs over this subplot */
	public boolean isCrosshairActive() {
		return SpreadAnalyzerChartPanel.isCrosshairActive(this);
	}

	public SpreadAnalyzerChartPanel<?, ?, ?> getChartPanel() {
		return chart;
	}
}
