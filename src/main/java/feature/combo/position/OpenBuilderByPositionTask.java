/*
 * Runnable that looks up the combo position panel for an account via TradeEngine.findPositionPanel
 * and opens its builder with the given combo position and message. The lookup runs on every call.
 * When modeState() is non-zero, a missing panel ends the task before openBuilder is reached.
 */
package feature.combo.position;

import jalrotor.def.AccountSpec;

class OpenBuilderByPositionTask implements Runnable {

    final AccountSpec accountSpec;
    final ComboPosition callback;
    final String message;
    final TradeEngine aggregation;

    OpenBuilderByPositionTask(TradeEngine aggregation, AccountSpec accountSpec, ComboPosition callback, String message) {
        this.aggregation = aggregation;
        this.accountSpec = accountSpec;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        ComboPositionPanel panel = TradeEngine.findPositionPanel(this.aggregation, this.accountSpec);
        int testMode = ComboPositionAggregation.modeState();
        if (testMode != 0) {
            if (panel == null) {
                return;
            }
        }
        panel.openBuilder(this.callback, this.message);
    }
}
