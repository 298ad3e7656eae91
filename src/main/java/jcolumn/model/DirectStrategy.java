package jcolumn.model;

import jclient.OpenOrder;
import jclient.Position;

/**
 * Shows and takes the order's own quantity.
 */
class DirectStrategy extends QuantityStrategy {

    DirectStrategy(String name) {
        super(name);
    }

    @Override
    public double getQuantity(Position position) {
        OpenOrder order = orderOf(position);
        return OpenOrder.isEmpty(order) ? Double.MAX_VALUE : order.getQuantity();
    }

    @Override
    public int toOrderQuantity(Position position, int value) {
        return value;
    }
}
