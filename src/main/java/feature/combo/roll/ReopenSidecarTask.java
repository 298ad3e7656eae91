/*
 * Runnable that holds the arguments of a rollover sidecar request and passes them unchanged to
 * PositionRolloverSidecarFactory.createSidecar. openSidecar schedules it on ActivityTimer with a
 * delay of 500 after closing the sidecar already attached to the container, so the replacement is
 * built only when the timer fires. Because it calls createSidecar directly, it does not run
 * openSidecar's close-and-reopen check a second time.
 */
package feature.combo.roll;

import feature.combo.position.ComboPosition;

import jalrotor.def.AccountSpec;

import javax.swing.JFrame;

import jclient.Instrument2;

import jfix.BotUiState;

import veldaren.sidecar.SidecarContainer;
import veldaren.sidecar.SidecarItem;

/**
 * Called to reopen a sidecar after a delay.
 *
 */
class ReopenSidecarTask implements Runnable {

    final SidecarContainer sidecar;
    final JFrame frame;
    final Instrument2 position;
    final AccountSpec accountSpec;
    final int quantity;
    final BotUiState callback;
    final SidecarItem listener;
    /**
     * Combo position aggregated from a grouped row, or null; createSidecar sets it on the facade
     * only when non-null.
     */
    final feature.combo.position.ComboPosition aggregation;
    final PositionRolloverSidecarFactory factory;

    ReopenSidecarTask(PositionRolloverSidecarFactory factory, SidecarContainer sidecar, JFrame frame, Instrument2 position, AccountSpec accountSpec, int quantity, BotUiState callback, SidecarItem listener, ComboPosition aggregation) {
        this.factory = factory;
        this.sidecar = sidecar;
        this.frame = frame;
        this.position = position;
        this.accountSpec = accountSpec;
        this.quantity = quantity;
        this.callback = callback;
        this.listener = listener;
        this.aggregation = aggregation;
    }

    @Override
    public void run() {
        this.factory.createSidecar(this.sidecar, this.frame, this.position,
                this.accountSpec, this.quantity, this.callback, this.listener,
                this.aggregation);
    }
}
