package trader.order.proc;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.OrdersManager;

import jfix.FixOrderState;

import trader.order.OrderChannel;

/**
 * A step that works on an order on its way out through its channel (a conversion, a check).
 */
public interface OrderProcessor {

    void process(OrderChannel channel, OpenOrder order);

    /** Whether the processor takes part now; one that can be switched off says so here. */
    default boolean isActive() {
        return true;
    }

    /**
     * Refreshes the session's orders: each is told to its observers and to the orders' listeners
     * again, so every view of them shows them anew.
     */
    static void refresh() {
        ClientApp app = ClientApp.getInstance();
        OrdersManager orders = app == null ? null : app.getOrdersManager();
        if (orders == null) {
            return;
        }
        for (OpenOrder order : orders.orders()) {
            orders.update(order, (FixOrderState) null);
        }
    }
}
