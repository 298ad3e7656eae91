package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FinancialSummaryChartEvent;

import veldaren.wintab.WintabEvent;
import veldaren.wintab.WintabListener;

/**
 * Hands the financial summary's chart events to its panel.
 */
class WintabSchemeListener implements WintabListener {
	final FinancialSummaryPanel panel;

	WintabSchemeListener(FinancialSummaryPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onEvent(WintabEvent event) {
		if (event instanceof FinancialSummaryChartEvent) {
			FinancialSummaryPanel.updateChart(panel, (FinancialSummaryChartEvent) event);
		}
	}
}
