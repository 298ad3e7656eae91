package jcolumn.model;

import jclient.OpenOrder;
import jclient.Position;

/**
 * Shows and takes the cash amount of an order given in cash; the typed amount is the order's.
 */
class CashQuantityStrategy extends QuantityStrategy {

    CashQuantityStrategy(String name) {
        super(name);
    }

    @Override
    public double getQuantity(Position position) {
        OpenOrder order = orderOf(position);
        return OpenOrder.isEmpty(order) ? Double.MAX_VALUE : order.getAttributes().getCashQty();
    }

    @Override
    public int toOrderQuantity(Position position, int value) {
        return value;
    }

    /** The cash currency of the order, shown beside the amount. */
    @Override
    public Object getQuantityInfo(Position position) {
        OpenOrder order = orderOf(position);
        return OpenOrder.isEmpty(order) ? null : order.getCurrency();
    }
}
