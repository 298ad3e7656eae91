package jclient.order;

import jclient.OpenOrder;
import jclient.OrderFilter;

/**
 * Passes only the order it was made for, so a listener shared through an order's listener list
 * reacts to that order alone.
 */
public class OrderSource implements OrderFilter {

    private final OpenOrder source;

    public OrderSource(OpenOrder source) {
        this.source = source;
    }

    public boolean comply(OpenOrder order) {
        return order == source;
    }
}
