package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsEvent;
import feature.company.fundamentals.logic.FundamentalsModel;

import jclient.Instrument2;
import jclient.RuleCache;
import jclient.TopView;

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
                panel.handleEvent(new FundamentalsEvent(FundamentalsModel.COMPANY_INFO, panel.getModel(), TopView.REGULAR));
            }
        });
    }
}
