package feature.company.fundamentals.ui;

import jclient.Instrument2;

import feature.company.fundamentals.logic.FundamentalsController;

/**
 * What the fundamentals window trades: the contract the window shows.
 */
public class TradePanel {

    private final FundamentalsController controller;

    TradePanel(FundamentalsController controller) {
        this.controller = controller;
    }

    /** The contract an order from the window is for. */
    public Instrument2 getContract() {
        return controller.getModel().getInstrument();
    }
}
