package com.ib.chart.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerContent;

/**
 * Holds the content a spread analyzer view shows; the type choosers replace it.
 */
class ThemeUtil {
	private SpreadAnalyzerContent content;

	ThemeUtil(SpreadAnalyzerContent content) {
		this.content = content;
	}

	SpreadAnalyzerContent getContent() {
		return content;
	}

	void setContent(SpreadAnalyzerContent content) {
		this.content = content;
	}
}
