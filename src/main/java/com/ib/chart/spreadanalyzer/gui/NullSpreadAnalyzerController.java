package com.ib.chart.spreadanalyzer.gui;

import feature.performance.portfolio.PortfolioContext;
import feature.spreadanalyzer.SpreadAnalyzerContent;

import belvalio.WindowGroup;

import jutils.Observer2;

import org.jfree.data.Range;
import org.jfree.data.general.Dataset;

/**
 * The controller that SpreadAnalyzerController.getInstance hands out: it belongs to no window
 * group, shares no range and requests nothing, whatever it is asked.
 */
class NullSpreadAnalyzerController implements SpreadAnalyzerControllerApi {

	@Override
	public WindowGroup getWindowGroup() {
		return null;
	}

	@Override
	public Range getRange2() {
		return null;
	}

	@Override
	public void setRange(Range newRange) {
	}

	@Override
	public void addPropertyListener(ISpreadAnalyzerController$ObservableProperty property,
			Observer2<SpreadAnalyzerControllerApi> observer) {
	}

	@Override
	public void removePropertyListener(ISpreadAnalyzerController$ObservableProperty property,
			Observer2<SpreadAnalyzerControllerApi> observer) {
	}

	@Override
	public void addContent(SpreadAnalyzerChartPanel<?, ?, ?> chart) {
	}

	@Override
	public void removeContent(SpreadAnalyzerChartPanel<?, ?, ?> chart) {
	}

	@Override
	public <TContent extends SpreadAnalyzerContent> void updateContent(TContent actualConfig,
			SpreadAnalyzerChartPanel<?, ? extends Dataset, TContent> chart, boolean newContent, PortfolioContext upl) {
	}
}
