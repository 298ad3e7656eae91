package feature.company.fundamentals.ui;

import jclient.Instrument2;
import jclient.RuleCache;

import jmarketrules.MarketRules;

import jutils.Log;

/**
 * Writes the heading of the fundamentals window again once the market rules of its contract
 * arrived (its prices are written by them).
 */
class TitleUpdateCallback implements RuleCache.Callback {

    private final FundamentalsPanel panel;

    TitleUpdateCallback(FundamentalsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onRules(Instrument2 instrument, MarketRules rules) {
        Log.invoke(new Runnable() {
            @Override
            public void run() {
                panel.updatePanels(panel.isShowing());
            }
        });
    }
}
