/*
 * Routes portfolio performance events to the spread analyzer panel while the chart state check
 * passes. A graph refresh empties the current content at once and leaves the choice of expiry to
 * an ExpiryRefreshTask on the event dispatch thread. Reference and beta events go straight to the
 * panel, and chart readiness rebuilds the chart's dataset map.
 */
package com.ib.chart.spreadanalyzer.gui;

import com.ib.jolt.ref.time.Expiry;

import feature.performance.portfolio.PortfolioPerformanceEvent$Type;
import feature.performance.portfolio.PortfolioPerformanceListener;
import feature.performance.portfolio.PortfolioPerformanceNotification;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;

import javax.swing.SwingUtilities;

/**
 * Reacts to portfolio performance events for the spread analyzer panel.
 */
class PortfolioEventListener implements PortfolioPerformanceListener {
	final SpreadAnalyzerPanel spreadAnalyzerPanel;

	PortfolioEventListener(SpreadAnalyzerPanel spreadAnalyzerPanel) {
		this.spreadAnalyzerPanel = spreadAnalyzerPanel;
	}

	@Override
	public void onPerformanceEvent(PortfolioPerformanceNotification event) {
		String stateProblemMessage = SpreadAnalyzerChartPanel.checkState();
		if (stateProblemMessage == null && event.getType() == PortfolioPerformanceEvent$Type.REFRESH_GRAPH) {
			SpreadAnalyzerPanel.markRefreshing(this.spreadAnalyzerPanel);
			SpreadAnalyzerDualExpiryContent content = this.spreadAnalyzerPanel.getCurrentContent();
			// Read before reset, so the later task gets the expiry that was shown before the
			// refresh.
			Expiry originalExpiry = content.getExpiry();
			content.reset();
			this.spreadAnalyzerPanel.setContent(content);
			SwingUtilities.invokeLater(new ExpiryRefreshTask(this, originalExpiry, content));
		}
		if (stateProblemMessage == null && event.getType() == PortfolioPerformanceEvent$Type.REFERENCE_CONTRACT_SET) {
			SpreadAnalyzerPanel.onReferenceSet(this.spreadAnalyzerPanel);
		}
		if (stateProblemMessage == null && event.getType() == PortfolioPerformanceEvent$Type.BETA_REQUESTED) {
			SpreadAnalyzerPanel.onBetaRequested(this.spreadAnalyzerPanel);
		}

		// This normally matches CHART_READY. When the state check reports a problem it matches
		// REFRESH_GRAPH instead, so the map is rebuilt on a refresh.
		if (event.getType() == (stateProblemMessage == null ? PortfolioPerformanceEvent$Type.CHART_READY
		        : PortfolioPerformanceEvent$Type.REFRESH_GRAPH)) {
			SpreadAnalyzerPanel.chartOf(this.spreadAnalyzerPanel).createDatasetMap();
		}

	}
}
