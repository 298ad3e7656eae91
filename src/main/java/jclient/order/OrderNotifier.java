package jclient.order;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.OpenOrder;
import jclient.Order;

/**
 * Publishes orders that changed outside the order server's reports (such as an order given to an
 * API client) to the listeners of order updates; the listener the change came from is not told.
 */
public class OrderNotifier {

    private final List<OrderUpdateListener> listeners = new CopyOnWriteArrayList<OrderUpdateListener>();

    public void addListener(OrderUpdateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OrderUpdateListener listener) {
        listeners.remove(listener);
    }

    /** Tells every listener but the source (null for none) of the order. */
    public void publish(Order order, OrderUpdateListener source) {
        if (!(order instanceof OpenOrder)) {
            return;
        }
        for (OrderUpdateListener listener : listeners) {
            if (listener != source) {
                listener.orderUpdated((OpenOrder) order);
            }
        }
    }
}
