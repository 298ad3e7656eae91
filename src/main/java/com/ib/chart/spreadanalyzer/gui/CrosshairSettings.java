package com.ib.chart.spreadanalyzer.gui;

import java.awt.Font;

/**
 * How a range axis's crosshair label looks: in the chart's label font once one is applied, else in
 * the axis's tick label font.
 */
final class CrosshairSettings {

	private final SpreadAnalyzerChartPanel<?, ?, ?> chart;
	private final ChartNumberAxis axis;

	CrosshairSettings(SpreadAnalyzerChartPanel<?, ?, ?> chart, ChartNumberAxis axis) {
		this.chart = chart;
		this.axis = axis;
	}

	Font font() {
		Font font = chart.getLabelFont();
		return font != null ? font : axis.getTickLabelFont();
	}
}
