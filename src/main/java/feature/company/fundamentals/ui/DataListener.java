package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.DataStateEvent;

import veldaren.wintab.EventListener;
import veldaren.wintab.WintabEvent;

/**
 * Hands the state changes of the financial data to the financial summary table.
 */
class DataListener implements EventListener {

    private final FinancialSummaryTableView view;

    DataListener(FinancialSummaryTableView view) {
        this.view = view;
    }

    @Override
    public void onEvent(WintabEvent event) {
        if (event instanceof DataStateEvent) {
            FinancialSummaryTableView.dataStateChanged(view, (DataStateEvent) event);
        }
    }
}
