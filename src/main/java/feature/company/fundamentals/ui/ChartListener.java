package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FinancialSummaryChartEvent;
import feature.company.fundamentals.logic.LayoutEvent;

import veldaren.wintab.EventListener;
import veldaren.wintab.WintabEvent;

/**
 * Hands the changes of the financial summary chart to the table under it.
 */
class ChartListener implements EventListener {

    private final FinancialSummaryTableView view;

    ChartListener(FinancialSummaryTableView view) {
        this.view = view;
    }

    @Override
    public void onEvent(WintabEvent event) {
        if (event instanceof FinancialSummaryChartEvent) {
            FinancialSummaryTableView.layoutChanged(view, new LayoutEvent(((FinancialSummaryChartEvent) event).getState()));
        }
    }
}
