/*
 * Runnable that holds every argument of a rollover sidecar open request and forwards them
 * unchanged to PositionRolloverSidecarFactory.openSidecar. The factory's openSidecarLater
 * schedules it on ActivityTimer with a delay of 10. Opening therefore runs later through the timer
 * instead of directly inside rollPosition, and it still goes through openSidecar's check for an
 * already attached sidecar.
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
 * Used to open a sidecar after a short delay.
 *
 */
class DelayedOpenSidecarTask implements Runnable {

    final SidecarContainer sidecar;
    final JFrame frame;
    final Instrument2 position;
    final AccountSpec accountSpec;
    final int quantity;
    final BotUiState callback;
    /**
     * The row-specific item built by rollPosition, either a PositionRowSidecar or a
     * PortfolioRowSidecar.
     */
    final SidecarItem listener;
    /**
     * Combo position aggregated from a grouped position row, or null when none was built.
     */
    final feature.combo.position.ComboPosition aggregation;
    final PositionRolloverSidecarFactory factory;

    DelayedOpenSidecarTask(PositionRolloverSidecarFactory factory, SidecarContainer sidecar, JFrame frame, Instrument2 position, AccountSpec accountSpec, int quantity, BotUiState callback, SidecarItem listener, ComboPosition aggregation) {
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
        this.factory.openSidecar(this.sidecar, this.frame, this.position,
                this.accountSpec, this.quantity, this.callback, this.listener,
                this.aggregation);
    }
}
