package trader.order.confirm;

import jclient.Instrument2;

/**
 * Runs once the market data of the confirmed order is there: the portfolio totals are requested,
 * unless the confirmation has moved on to another instrument meanwhile.
 */
class MarketDataCallback implements Runnable {
    final ConfirmPortfolioPanel panel;
    final Instrument2 instrument;

    MarketDataCallback(final ConfirmPortfolioPanel panel, final Instrument2 instrument) {
        this.panel = panel;
        this.instrument = instrument;
    }

    @Override
    public void run() {
        if (panel.getContext() != null && panel.getContext().getInstrument() == instrument) {
            ConfirmPortfolioPanel.requestTotals(panel);
        }
    }
}
