package trader.order;

import jclient.OpenOrder;

/**
 * Told when an order changes: of the kind of update, or of the order before and after. A listener
 * overrides the form it needs; the other one it does not hear.
 */
public interface OrderUpdateListener extends IOrderListener {

    default void onOrderUpdate(OpenOrder order, UpdateType updateType) {
    }

    default void notifyChanged(OpenOrder oldOrder, OpenOrder newOrder) {
    }
}
