package com.ib.chart.spreadanalyzer.gui;

import java.awt.geom.Rectangle2D;

import javax.swing.Spring;

/**
 * Where the controls of a subplot start down the chart: at the top of its share of the data area,
 * the subplots taking equal shares in the order of their index, until a value is set.
 */
class YSpring extends Spring {

	final SpreadAnalyzerChartBase<?> chart;
	final SubPlotConfig subPlot;
	private int value = UNSET;

	YSpring(SpreadAnalyzerChartBase<?> chart, SubPlotConfig subPlot) {
		this.chart = chart;
		this.subPlot = subPlot;
	}

	private int edge() {
		Rectangle2D area = chart.getDataArea().getDataArea();
		int count = Math.max(1, chart.getSubPlots().size());
		return (int) Math.round(area.getY() + area.getHeight() * subPlot.getIndex() / count);
	}

	@Override
	public int getMinimumValue() {
		return edge();
	}

	@Override
	public int getPreferredValue() {
		return edge();
	}

	@Override
	public int getMaximumValue() {
		return edge();
	}

	@Override
	public int getValue() {
		return value == UNSET ? edge() : value;
	}

	@Override
	public void setValue(int value) {
		this.value = value;
	}
}
