package trader.order;

import jclient.OpenOrder;

/**
 * Takes back an edit of an order that failed validation.
 */
public final class OrderValidator {
    /** Ends the edit of the order's cell and shows the order as it stands. */
    public void revert(OpenOrder order) {
        order.setEditingColumn(null);
        order.update();
    }
}
