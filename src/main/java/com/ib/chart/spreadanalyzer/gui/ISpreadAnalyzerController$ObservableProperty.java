package com.ib.chart.spreadanalyzer.gui;

/**
 * The properties of a spread analyzer controller that observers can follow: the domain range that
 * the charts of its window group share.
 */
public enum ISpreadAnalyzerController$ObservableProperty {
	DOMAIN_RANGE
}
