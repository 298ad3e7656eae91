package trader.order;

import jclient.Order;

import veldaren.spinner.QuantityModel;

/**
 * Steps the component size of a scale order in whole multiples of its minimum: never below the
 * minimum, nor above the size of the order it scales.
 */
class ScaleSizeIncrement implements QuantityModel.IncrementPolicy {

    private final int minQuantity;
    private final Order order;

    ScaleSizeIncrement(int minQuantity, Order order) {
        this.minQuantity = minQuantity;
        this.order = order;
    }

    @Override
    public int step(int value, int direction) {
        int step = Math.max(1, minQuantity);
        int next = (value / step + direction) * step;
        int max = (int) order.getQuantity();
        if (max >= minQuantity && next > max) {
            next = max;
        }
        return Math.max(minQuantity, next);
    }
}
