package com.ib.chart.spreadanalyzer.gui;

import feature.performance.portfolio.PortfolioContext;
import feature.spreadanalyzer.SpreadAnalyzerContent;

import belvalio.WindowGroup;

import jutils.Observer2;

import org.jfree.data.Range;
import org.jfree.data.general.Dataset;

/**
 * What the spread analyzer's charts ask of their controller: it takes their content changes, keeps
 * the domain range the charts of a window group share, and registers the charts with the pricescan
 * business layer.
 */
public interface SpreadAnalyzerControllerApi {

	WindowGroup getWindowGroup();

	Range getRange2();

	void setRange(Range newRange);

	void addPropertyListener(ISpreadAnalyzerController$ObservableProperty property,
			Observer2<SpreadAnalyzerControllerApi> observer);

	void removePropertyListener(ISpreadAnalyzerController$ObservableProperty property,
			Observer2<SpreadAnalyzerControllerApi> observer);

	void addContent(SpreadAnalyzerChartPanel<?, ?, ?> chart);

	void removeContent(SpreadAnalyzerChartPanel<?, ?, ?> chart);

	<TContent extends SpreadAnalyzerContent> void updateContent(TContent actualConfig,
			SpreadAnalyzerChartPanel<?, ? extends Dataset, TContent> chart, boolean newContent, PortfolioContext upl);
}
