package jclient.order;

import jclient.OpenOrder;
import jclient.OrderFilter;

/**
 * Passes only the order it was made for, so a listener shared through an order's listener list
 * reacts to that order alone.
 */
public class SingleOrderFilter implements OrderFilter {

    private final OpenOrder source;

    public SingleOrderFilter(OpenOrder source) {
        this.source = source;
    }

    public boolean comply(OpenOrder order) {
        return order == source;
    }
}
