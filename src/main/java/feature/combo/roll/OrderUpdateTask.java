package feature.combo.roll;

import jclient.OpenOrder;

/**
 * Runs on the event thread after the rollover order took a new account, quantity or trade: the
 * order tells its observers, and the legs table and roll button show it.
 */
class OrderUpdateTask implements Runnable {

    final ComboRolloverPanel panel;
    final OpenOrder order;

    OrderUpdateTask(ComboRolloverPanel panel, OpenOrder order) {
        this.panel = panel;
        this.order = order;
    }

    @Override
    public void run() {
        if (OpenOrder.isNullOrEmpty(order)) {
            return;
        }
        order.fireChanged();
        ComboRolloverPanel.spreadTableOf(panel).repaint();
        ComboRolloverPanel.refreshTaskOf(panel).run();
    }
}
