package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.StateEvent;

import veldaren.wintab.StateListener;
import veldaren.wintab.WintabEvent;

/**
 * Hands the state changes of the company's fundamentals to the description panel.
 */
class CompanyWintabListener implements StateListener {

    private final FundamentalsDescriptionPanel panel;

    CompanyWintabListener(FundamentalsDescriptionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onEvent(WintabEvent event) {
        if (event instanceof StateEvent) {
            panel.handleStateChange((StateEvent) event);
        }
    }
}
