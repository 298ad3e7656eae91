package trader.order.confirm;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import cybezo.IndicativeCallback;

import jclient.Instrument2;

import jutils.Log;

/**
 * Hears the indicative data answer for one leg of the confirmed combo: the answer that takes the
 * count of pending legs to zero lets the panel go on, on the event thread.
 */
class MarketDataLegCallback implements IndicativeCallback {
    final ConfirmPortfolioPanel panel;
    final AtomicInteger pending;
    final Runnable onReady;

    MarketDataLegCallback(final ConfirmPortfolioPanel panel, final AtomicInteger pending, final Runnable onReady) {
        this.panel = panel;
        this.pending = pending;
        this.onReady = onReady;
    }

    private void legDone() {
        if (pending.decrementAndGet() == 0) {
            SwingUtilities.invokeLater(onReady);
        }
    }

    @Override
    public void onInstrumentConfirm(final Instrument2 instrument) {
        legDone();
    }

    @Override
    public void onIndicativeContractNotRequired() {
        legDone();
    }

    @Override
    public void onIndicativeFailed(final String message) {
        Log.warn("IA Warn! " + message);
        legDone();
    }
}
