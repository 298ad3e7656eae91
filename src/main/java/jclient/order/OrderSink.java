package jclient.order;

import jclient.OpenOrder;

/**
 * Receives orders that an order ticket accepted.
 */
public interface OrderSink {

    /**
     * @param order the accepted order
     */
    void handle(OpenOrder order);
}
