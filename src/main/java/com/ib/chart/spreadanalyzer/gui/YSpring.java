package com.ib.chart.spreadanalyzer.gui;

import java.awt.geom.Rectangle2D;

/**
 * Where the controls of a subplot start down the chart: at the top of its share of the data area,
 * the subplots taking equal shares in the order of their index, until a value is set.
 */
class YSpring extends XSpring {

	YSpring(SpreadAnalyzerChartBase<?> chart, SubPlotConfig subPlot) {
		super(chart, subPlot);
	}

	@Override
	int edge() {
		Rectangle2D area = chart.getDataArea().getDataArea();
		int count = Math.max(1, chart.getSubPlots().size());
		return (int) Math.round(area.getY() + area.getHeight() * subPlot.getIndex() / count);
	}
}
