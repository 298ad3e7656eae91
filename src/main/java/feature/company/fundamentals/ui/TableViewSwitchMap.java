package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.DataStateEvent;
import feature.company.fundamentals.logic.FinancialSummaryChartEvent;

/**
 * The cases of the financial summary table for each data state (1 refresh after an update, 2
 * rebuild after new data) and each chart change (1 the chart laid out its plot); 0 none.
 */
class TableViewSwitchMap {

    static final int[] dataStateCases = new int[DataStateEvent.State.values().length];
    static final int[] layoutCases = new int[FinancialSummaryChartEvent.Type.values().length];

    static {
        dataStateCases[DataStateEvent.State.UPDATED.ordinal()] = 1;
        dataStateCases[DataStateEvent.State.READY.ordinal()] = 2;
        layoutCases[FinancialSummaryChartEvent.Type.LAYOUT.ordinal()] = 1;
    }

    private TableViewSwitchMap() {
    }
}
