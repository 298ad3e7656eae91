/*
 * Runnable that hands a combo transfer message to the client's combo transfer service and then
 * applies it to the target combo position. When modeState() is non-zero, it only does so while the
 * panel shows the TRADES view, and otherwise returns without touching either.
 */
package feature.combo.position;

import jcolumn.portfolio.PositionView;

import talrenex.FixExecComboTransfer;

class ComboTransferTask implements Runnable {

    final FixExecComboTransfer position;
    final ComboPosition callback;
    final ComboPositionPanel panel;

    ComboTransferTask(ComboPositionPanel panel, FixExecComboTransfer position, ComboPosition callback) {
        this.panel = panel;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void run() {
        int testMode = ComboPositionAggregation.modeState();
        if (testMode != 0) {
            if (ComboPositionPanel.getPositionView(this.panel) != PositionView.TRADES) {
                return;
            }
        }

        ComboPositionPanel.getClientApp(this.panel).getServices().getComboTransfers().apply(this.position,
                this.callback);

        // Update the callback with the transfer
        this.callback.applyTransfer(this.position);
    }
}
