package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.DataStateEvent;

import veldaren.wintab.EventListener;
import veldaren.wintab.WintabEvent;

/**
 * Hands the state changes of the financial data to the financial summary panel.
 */
class FinancialListener implements EventListener {

    private final FinancialSummaryPanel2 panel;

    FinancialListener(FinancialSummaryPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void onEvent(WintabEvent event) {
        if (event instanceof DataStateEvent) {
            FinancialSummaryPanel2.dataStateChanged(panel, (DataStateEvent) event);
        }
    }
}
