package feature.blotter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.OrdersManager;

import jfix.TrailingKey;

/**
 * The order entry of a blotter view: the orders of the ticket it holds, which its controller
 * takes up by the ticket's key.
 */
public class BlotterOrderEntry {

    private final Controller controller = new Controller(this);
    private volatile List<OpenOrder> orders = Collections.emptyList();

    public Controller getController() {
        return controller;
    }

    /** The orders of the ticket in the entry, in the order the session holds them. */
    public List<OpenOrder> getOrders() {
        return orders;
    }

    /** Puts tickets into the entry. */
    public static final class Controller {

        private final BlotterOrderEntry entry;

        Controller(BlotterOrderEntry entry) {
            this.entry = entry;
        }

        /**
         * Takes up the orders of the ticket whose key has the value (their trailing key), from
         * the session's orders; none where the session has no orders of it.
         */
        public void apply(String keyValue) {
            List<OpenOrder> found = new ArrayList<OpenOrder>();
            OrdersManager orders = ClientApp.getInstance().getOrdersManager();
            if (orders != null && keyValue != null) {
                for (OpenOrder order : orders.orders()) {
                    TrailingKey key = order.getTrailingKey();
                    if (key != null && keyValue.equals(key.getValue())) {
                        found.add(order);
                    }
                }
            }
            entry.orders = Collections.unmodifiableList(found);
        }
    }
}
