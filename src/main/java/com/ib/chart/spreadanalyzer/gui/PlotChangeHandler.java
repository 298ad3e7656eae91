package com.ib.chart.spreadanalyzer.gui;

import org.jfree.chart.event.PlotChangeEvent;
import org.jfree.chart.event.PlotChangeListener;
import org.jfree.chart.plot.CombinedDomainXYPlot;

/**
 * Hands the domain range of a changed chart to its window group's controller, which the group's
 * other charts follow.
 */
class PlotChangeHandler implements PlotChangeListener {

	final SpreadAnalyzerChartBase<?> chart;

	PlotChangeHandler(SpreadAnalyzerChartBase<?> chart) {
		this.chart = chart;
	}

	@Override
	public void plotChanged(PlotChangeEvent event) {
		CombinedDomainXYPlot plot = chart.getPlot();
		if (plot == null || plot.getSubplots().isEmpty()) {
			return;
		}
		org.jfree.chart.plot.XYPlot first = (org.jfree.chart.plot.XYPlot) plot.getSubplots().get(0);
		SpreadAnalyzerController.getController(chart.getChartSettings().getWindowGroup()).setRange(first.getDomainAxis().getRange());
	}
}
