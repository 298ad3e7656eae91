package jcolumn.model;

import jclient.OpenOrder;
import jclient.Position;

/**
 * For an inverted currency pair: shows the quantity in the other currency, the order quantity
 * times the order's price, and turns a typed amount back by dividing by the price.
 */
class InvertedStrategy extends QuantityStrategy {

    InvertedStrategy(String name) {
        super(name);
    }

    @Override
    public double getQuantity(Position position) {
        OpenOrder order = orderOf(position);
        if (OpenOrder.isEmpty(order) || !(order.getLimitPrice() > 0)) {
            return Double.MAX_VALUE;
        }
        return order.getQuantity() * order.getLimitPrice();
    }

    @Override
    public int toOrderQuantity(Position position, int value) {
        OpenOrder order = orderOf(position);
        if (OpenOrder.isEmpty(order) || !(order.getLimitPrice() > 0)) {
            return value;
        }
        return (int) Math.round(value / order.getLimitPrice());
    }
}
