package com.ib.chart.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerContent;

import ji18n.Language;

import javax.swing.JOptionPane;

/**
 * Tells the user that the performance portfolio's analysis takes in neither its primary nor its
 * secondary positions, so there is nothing to draw: the chart is cleared.
 */
class NoPositionsWarning implements Runnable {

	final SpreadAnalyzerController controller;
	final SpreadAnalyzerChartPanel<?, ?, ?> chart;
	final SpreadAnalyzerContent content;

	NoPositionsWarning(SpreadAnalyzerController controller, SpreadAnalyzerChartPanel<?, ?, ?> chart, SpreadAnalyzerContent content) {
		this.controller = controller;
		this.chart = chart;
		this.content = content;
	}

	@Override
	public void run() {
		chart.clearData();
		JOptionPane.showMessageDialog(chart.getComponent(), Language.get("Select_primary_or_secondary_positions"),
				Language.get("Performance_Portfolio"), JOptionPane.WARNING_MESSAGE);
	}
}
