package talrenex.history;

import java.util.ArrayList;
import java.util.List;

import jclient.OpenOrder;
import jclient.Order;

import trader.action.IOrders;

/**
 * The completed orders that one source (a page) shows, as the history manager last filled them.
 */
public class OrderHistory implements History {
    private volatile List<Order> orders = new ArrayList<Order>();
    private final IOrders source;

    public OrderHistory() {
        this(null);
    }

    /** The history of the orders of the source: those set here, and those of the source that are done. */
    public OrderHistory(IOrders source) {
        this.source = source;
    }

    public List<Order> getOrders() {
        if (source == null) {
            return orders;
        }
        List<Order> all = new ArrayList<Order>(orders);
        for (OpenOrder order : source.getOrders()) {
            if (order.isDone() && !all.contains(order)) {
                all.add(order);
            }
        }
        return all;
    }

    public void setOrders(List<Order> orders) {
        this.orders = new ArrayList<Order>(orders);
    }
}
