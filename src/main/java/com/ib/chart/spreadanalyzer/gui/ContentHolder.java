package com.ib.chart.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerContent;

/**
 * Holds the content a spread analyzer view shows; the type choosers replace it.
 */
class ContentHolder {
	private SpreadAnalyzerContent content;

	ContentHolder(SpreadAnalyzerContent content) {
		this.content = content;
	}

	SpreadAnalyzerContent getContent() {
		return content;
	}

	void setContent(SpreadAnalyzerContent content) {
		this.content = content;
	}
}
