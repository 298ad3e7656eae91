package talrenex.history;

import jclient.Order;

/**
 * Told when an order completes (fills, cancels or expires).
 */
public interface HistoryListener {
    void orderCompleted(Order order);
}
