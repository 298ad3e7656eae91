/*
 * Runnable built by SecdefResultHandler that may unsubscribe the handler's combo position from its
 * aggregation. It reads the panel, position and aggregation straight from the handler's fields.
 */
package feature.combo.position;

class DeferredRefreshTask implements Runnable {

    final SecdefResultHandler handler;

    DeferredRefreshTask(SecdefResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        int testMode = ComboPositionAggregation.flagState();

        boolean check = ComboPositionPanel.isVisible(this.handler.panel);
        if (testMode == 0) {
            if (!check) {
                return;
            }

            if (ComboPositionPanel.getState(this.handler.panel).isActive()) {
                return;
            }

            check = this.handler.callback.isEmpty();
        }

        // check holds the panel visibility when flagState() is non-zero. When flagState() is zero,
        // it holds the empty test on the position instead, after returns for a hidden panel or an
        // active panel state.
        if (check) {
            return;
        }
        this.handler.aggregation.unsubscribe(this.handler.callback);
    }
}
