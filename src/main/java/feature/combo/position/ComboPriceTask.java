/*
 * Runnable that reads the BACKOUT value from a combo position and pushes a price update built by
 * TradeEngine.createPriceUpdate into the panel's price model. When modeState() is non-zero, it
 * does nothing unless the panel is visible.
 */
package feature.combo.position;

class ComboPriceTask implements Runnable {

    final ComboPosition callback;
    final ComboPositionPanel panel;

    ComboPriceTask(ComboPositionPanel panel, ComboPosition callback) {
        this.panel = panel;
        this.callback = callback;
    }

    @Override
    public void run() {
        int testMode = ComboPositionAggregation.modeState();
        if (testMode != 0) {
            if (!ComboPositionPanel.isVisible(this.panel)) {
                return;
            }
        }

        // The value is read when the task runs, not when it is created.
        double backout = this.callback.getValue(ComboPositionAggregation.BACKOUT);
        ComboPositionPanel.getPriceModel(this.panel).update(TradeEngine.createPriceUpdate(this.callback,
                backout));
    }
}
