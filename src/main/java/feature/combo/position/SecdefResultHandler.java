/*
 * Callback for a batch security definition request made for a combo position. On success it builds
 * an instrument through the client's instrument factory and registers the panel's instrument
 * listener on it. It then hands the instrument to the position with an optional
 * DeferredRefreshTask. On failure it may mark the position unresolved. Either path can end by
 * unsubscribing the position from the aggregation, depending on the mode flag, panel visibility,
 * panel state and retryOnFail.
 */
package feature.combo.position;

import jclient.Instrument2;

import jalrorio.ComboSecdefCallback;
import jalrorio.Flags;

import elrelin.BatchDefinition;

/**
 * Callback to handle the batch retrieval of the secdef instrument for a position.
 *
 */
class SecdefResultHandler implements ComboSecdefCallback {

    final TradeEngine aggregation;
    final ComboPosition callback;
    /**
     * With flagState() zero, a successful definition unsubscribes the position only when this is
     * true. With modeState() non-zero, a failure unsubscribes only when this is true.
     */
    final boolean retryOnFail;
    final ComboPositionPanel panel;

    SecdefResultHandler(ComboPositionPanel panel, TradeEngine aggregation, ComboPosition callback,
            boolean retryOnFail) {
        this.panel = panel;
        this.aggregation = aggregation;
        this.callback = callback;
        this.retryOnFail = retryOnFail;
    }

    @Override
    public void onSecdef(BatchDefinition secdef, Flags flags) {
        int testMode = ComboPositionAggregation.flagState();

        if (testMode == 0) {
            // When flagState() is zero, a disposed panel ends the callback before any instrument
            // is created.
            if (ComboPositionPanel.getDisposed(this.panel).get()) {
                return;
            }
        }

        // Extract the security definition to instrument & update callback
        Instrument2 instrument = ComboPositionPanel
                .getClientApp(this.panel).getInstrumentFactory().create(secdef, flags);
        instrument.addListener(ComboPositionPanel.getInstrumentListener(this.panel));

        // A deferred task is built only when there is an aggregation and, with flagState() zero,
        // only while the panel is visible. Otherwise setInstrument receives null.
        Runnable task = null;
        if ((testMode != 0) || ComboPositionPanel.isVisible(this.panel)) {
            if (this.aggregation != null) {
                task = new DeferredRefreshTask(this);
            }
        }

        this.callback.setInstrument(instrument, task);

        // Check if the callback should be unsubscribed from the aggregation
        if (testMode == 0) {
            // With flagState() zero, the unsubscribe needs both an aggregation and retryOnFail
            // being true.
            if ((this.aggregation == null) || !this.retryOnFail) {
                return;
            }
        }

        this.aggregation.unsubscribe(this.callback);
    }

    @Override
    public void onFailed() {
        // Trace with modeState() non-zero: a disposed panel returns, and otherwise the position is
        // marked unresolved. A hidden panel, a missing aggregation or an active panel state then
        // return, and the unsubscribe happens only if retryOnFail is true.
        int testMode = ComboPositionAggregation.modeState();
        boolean check = ComboPositionPanel.getDisposed(this.panel).get();
        if (testMode != 0) {
            if (check) {
                return;
            }
            this.callback.markUnresolved();

            check = ComboPositionPanel.isVisible(this.panel);
        }
        if (!check) {
            return;
        }

        if (testMode != 0) {
            if (this.aggregation == null) {
                return;
            }
        }

        // Check if the callback is no longer used, so unregister from
        // receiving any further updates
        boolean active = ComboPositionPanel.getState(this.panel).isActive();
        if (testMode != 0) {
            if (active) {
                return;
            }
            active = this.retryOnFail;
        }
        if (!active) {
            return;
        }

        this.aggregation.unsubscribe(this.callback);
    }
}
