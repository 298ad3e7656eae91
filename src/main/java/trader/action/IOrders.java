package trader.action;

import java.util.Collections;
import java.util.List;

import jclient.OpenOrder;

/**
 * The orders that the order actions of a content act on.
 */
public interface IOrders {

    /** No orders. */
    IOrders EMPTY = new IOrders() {
        @Override
        public List<OpenOrder> getOrders() {
            return Collections.emptyList();
        }
    };

    List<OpenOrder> getOrders();
}
