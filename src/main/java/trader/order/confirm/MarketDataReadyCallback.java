package trader.order.confirm;

import javax.swing.SwingUtilities;

import cybezo.IndicativeCallback;

import jclient.Instrument2;

import jutils.Log;

/**
 * Hears the indicative data answer for the confirmed order's contract; whatever the answer, the
 * panel goes on on the event thread (a failure is logged and the totals use the data there is).
 */
class MarketDataReadyCallback implements IndicativeCallback {
    final ConfirmPortfolioPanel panel;
    final Runnable onReady;

    MarketDataReadyCallback(final ConfirmPortfolioPanel panel, final Runnable onReady) {
        this.panel = panel;
        this.onReady = onReady;
    }

    @Override
    public void onInstrumentConfirm(final Instrument2 instrument) {
        SwingUtilities.invokeLater(onReady);
    }

    @Override
    public void onIndicativeContractNotRequired() {
        SwingUtilities.invokeLater(onReady);
    }

    @Override
    public void onIndicativeFailed(final String message) {
        Log.warn("IA Warn! " + message);
        SwingUtilities.invokeLater(onReady);
    }
}
