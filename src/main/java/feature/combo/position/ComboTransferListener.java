/*
 * Change listener that applies a combo transfer message to a combo position on a state change,
 * then tells the panel the transfer was handled. It detaches itself from the host first, so one
 * registration acts on at most one change. When modeState() is non-zero, the transfer is skipped
 * with a warning if the host or its instrument is empty. It is skipped silently unless the panel
 * shows the TRADES view.
 */
package feature.combo.position;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Instrument2;

import jcolumn.portfolio.PositionView;

import talrenex.FixExecComboTransfer;

/**
 * Listener to handle the impact of combo transfer
 *
 */
class ComboTransferListener implements ChangeListener {

    final FixExecComboTransfer position;
    final ComboPosition host;
    final ComboPositionPanel panel;

    ComboTransferListener(ComboPositionPanel panel, FixExecComboTransfer position, ComboPosition host) {
        this.panel = panel;
        this.position = position;
        this.host = host;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Apply the transfer to the combo position
        applyTransfer();

        // Runs even when applyTransfer returned early, so the panel is notified whether or not the
        // transfer was applied.
        ComboPositionPanel.onTransferHandled(this.panel, this.position);
    }

    private void applyTransfer() {
        int testMode = ComboPositionAggregation.modeState();

        // Removed before any check, so a skipped transfer still leaves the listener unregistered,
        // and a later change on the host will not run it again.
        this.host.removeChangeListener(this);
        if (testMode != 0) {
            if (this.host.isEmpty() || Instrument2.isEmpty(this.host.getInstrument())) {
                ComboPosition.logWarning(
                        "Combo Transfer: no combo position to apply combo transfer message. View="
                                + ComboPositionPanel.getPositionView(this.panel).name());
                return;
            }
            if (ComboPositionPanel.getPositionView(this.panel) != PositionView.TRADES) {
                return;
            }
        }
        // The transfer is applied in two steps: first through the client's combo transfer service,
        // then on the host position itself.
        ComboPositionPanel.getClientApp(this.panel).getServices().getComboTransfers().apply(this.position,
                this.host);

        this.host.applyTransfer(this.position);
    }
}
