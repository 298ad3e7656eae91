package com.ib.chart.spreadanalyzer.gui;

import feature.font.FontType;
import feature.performance.portfolio.PortfolioContext;
import feature.probabilitylab.positions.AnalysisSettings;

import belvalio.WindowGroup;

/**
 * What a spread analyzer chart is made with: the window group whose controller it shares, the
 * portfolio its market data is requested in, the analysis settings, the domain range it starts
 * with, its font and the look of its subplots.
 */
public class ChartPanelSettings {

	private final WindowGroup windowGroup;
	private final PortfolioContext portfolio;
	private final AnalysisSettings analysisSettings;
	private final double domainRangePriceChangePercentage;
	private final FontType fontType;
	private final SubPlotStyle subPlotStyle;

	public ChartPanelSettings(WindowGroup windowGroup, PortfolioContext portfolio, AnalysisSettings analysisSettings,
			double domainRangePriceChangePercentage, FontType fontType, SubPlotStyle subPlotStyle) {
		this.windowGroup = windowGroup;
		this.portfolio = portfolio;
		this.analysisSettings = analysisSettings;
		this.domainRangePriceChangePercentage = domainRangePriceChangePercentage;
		this.fontType = fontType;
		this.subPlotStyle = subPlotStyle;
	}

	public WindowGroup getWindowGroup() {
		return windowGroup;
	}

	public PortfolioContext getPortfolio() {
		return portfolio;
	}

	public AnalysisSettings getAnalysisSettings() {
		return analysisSettings;
	}

	public double getDomainRangePriceChangePercentage() {
		return domainRangePriceChangePercentage;
	}

	public FontType getFontType() {
		return fontType;
	}

	public SubPlotStyle getSubPlotStyle() {
		return subPlotStyle;
	}
}
