package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FinancialSummaryChartEvent;

/**
 * How the financial summary panel handles each kind of chart event: 1 and 2 show the stock
 * price's status message (a status change, a permissions change), 3 lines the selector up with
 * the plot areas (a new layout), 0 leaves the panel as it is (new figures, which the table shows).
 */
final class ChartStateCases {

	static final int[] stateCases = new int[FinancialSummaryChartEvent.Type.values().length];

	static {
		stateCases[FinancialSummaryChartEvent.Type.STATUS.ordinal()] = 1;
		stateCases[FinancialSummaryChartEvent.Type.MARKET_DATA_PERMISSIONS.ordinal()] = 2;
		stateCases[FinancialSummaryChartEvent.Type.LAYOUT.ordinal()] = 3;
	}

	private ChartStateCases() {
	}
}
