package talrenex.history;

import java.util.ArrayList;
import java.util.List;

import jclient.Order;

/**
 * The completed orders that one source (a page) shows, as the history manager last filled them.
 */
public class OrderHistory implements History {
    private volatile List<Order> orders = new ArrayList<Order>();

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = new ArrayList<Order>(orders);
    }
}
