package com.ib.chart.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerContent$DataType;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;

import jalrotor.models.Callback;

/**
 * Takes the data type chosen in the panel as the one its top subplot shows, and shows the content
 * again.
 */
class TopDataTypeCallback implements Callback<SpreadAnalyzerContent$DataType> {

	final SpreadAnalyzerPanel panel;

	TopDataTypeCallback(SpreadAnalyzerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void execute(SpreadAnalyzerContent$DataType type) {
		SpreadAnalyzerDualExpiryContent content = panel.getCurrentContent();
		content.setDataType(SpreadAnalyzerDualExpiryContent.SubPlot.TOP, type);
		panel.setContent(content);
	}
}
