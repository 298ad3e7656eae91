package jclient.order;

import jclient.OpenOrder;

/**
 * Told when the order notifier publishes an order.
 */
public interface OrderUpdateListener {

    /**
     * @param order the published order
     */
    void orderUpdated(OpenOrder order);
}
