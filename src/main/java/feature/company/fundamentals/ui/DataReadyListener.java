package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsState;
import feature.company.fundamentals.logic.LogicEvent;
import feature.company.fundamentals.logic.LogicEventListener;

/**
 * Hands the changes of the fundamentals state to the financial summary: a new instrument changes
 * what it shows, any other change may be of the permissions.
 */
class DataReadyListener implements LogicEventListener {

    private final FinancialSummaryPanel2 panel;

    DataReadyListener(FinancialSummaryPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void onUpdate(LogicEvent event) {
        if (event.getType() == FundamentalsState.INSTRUMENT_CHANGED) {
            FinancialSummaryPanel2.refreshVisibility(panel);
        } else {
            FinancialSummaryPanel2.permissionChanged(panel, event);
        }
    }
}
