package pelbetec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.OrdersManager;

/**
 * Removes orders that are over from the user's orders, so that the pages no longer show them.
 */
public final class RemoveOrdersAction {

    private RemoveOrdersAction() {
    }

    /**
     * The orders of the given ends: filled, cancelled and rejected ones as asked; orders not over
     * are never selected.
     */
    public static List<OpenOrder> select(Collection<OpenOrder> orders, boolean filled, boolean cancelled, boolean rejected) {
        List<OpenOrder> selected = new ArrayList<OpenOrder>();
        for (OpenOrder order : orders) {
            if ((filled && order.isFilled())
                    || (cancelled && order.isCancelled())
                    || (rejected && order.getState() == jfix.FixOrderState.REJECTED)) {
                selected.add(order);
            }
        }
        return selected;
    }

    /**
     * Takes the orders out of the application's orders and drops their observers.
     */
    public static void remove(ClientApp app, List<OpenOrder> orders) {
        OrdersManager book = app.orderBook();
        for (OpenOrder order : orders) {
            if (book != null) {
                book.remove(order);
            }
            order.dispose();
        }
    }
}
