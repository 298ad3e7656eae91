package com.ib.chart.spreadanalyzer.gui;

import java.awt.geom.Rectangle2D;

import javax.swing.Spring;

/**
 * Where the controls of a subplot start across the chart: at the left edge of its data area, until
 * a value is set.
 */
class XSpring extends Spring {

	final SpreadAnalyzerChartBase<?> chart;
	final SubPlotConfig subPlot;
	private int value = UNSET;

	XSpring(SpreadAnalyzerChartBase<?> chart, SubPlotConfig subPlot) {
		this.chart = chart;
		this.subPlot = subPlot;
	}

	int edge() {
		Rectangle2D area = chart.getDataArea().getDataArea();
		return (int) Math.round(area.getX());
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
