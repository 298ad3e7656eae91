/*
 * Runnable that looks up the combo position panel for an account via TradeEngine.findPanel and
 * opens its builder with the given combo position and message. When flagState() is zero, a missing
 * panel ends the task before openBuilder is reached.
 */
package feature.combo.position;

import jalrotor.def.AccountSpec;

class OpenBuilderTask implements Runnable {

    final AccountSpec accountSpec;
    final ComboPosition callback;
    final String message;
    final TradeEngine aggregation;

    OpenBuilderTask(TradeEngine aggregation, AccountSpec accountSpec, ComboPosition callback, String message) {
        this.aggregation = aggregation;
        this.accountSpec = accountSpec;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        int testMode = ComboPositionAggregation.flagState();
        ComboPositionPanel panel = TradeEngine.findPanel(this.aggregation, this.accountSpec);
        if (testMode == 0) {
            if (panel == null) {
                return;
            }
        }
        panel.openBuilder(this.callback, this.message);
    }
}
