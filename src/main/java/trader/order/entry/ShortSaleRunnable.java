package trader.order.entry;

import jclient.OpenOrder;

/**
 * Runs the short sale relinking on the event thread, then lets the order's updates go out again
 * and tells its observers.
 */
public class ShortSaleRunnable implements Runnable {

    private final DeltaNeutralPanel panel;
    private final OpenOrder order;
    private final ShortSaleUpdater updater;

    public ShortSaleRunnable(DeltaNeutralPanel panel, OpenOrder order, ShortSaleUpdater updater) {
        this.panel = panel;
        this.order = order;
        this.updater = updater;
    }

    @Override
    public void run() {
        try {
            updater.update();
        } finally {
            order.resumeUpdates();
        }
        order.notifyChanged();
        panel.repaint();
    }
}
