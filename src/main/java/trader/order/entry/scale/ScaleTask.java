package trader.order.entry.scale;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.OpenOrder;

import jfix.Scale;

/**
 * The prices of a scale order's components: the first at the order's limit price, each later one
 * a price step further from the market (lower for a buy, higher for a sell), until the order's
 * size is placed.
 */
public class ScaleTask {

    private final OpenOrder order;
    private final OpenOrder.AttachedOrders basket;
    private final Scale scale;

    ScaleTask(OpenOrder order, OpenOrder.AttachedOrders basket, Scale scale) {
        this.order = order;
        this.basket = basket;
        this.scale = scale;
    }

    public OpenOrder getOrder() {
        return order;
    }

    /** The orders that go with the scaled order (its attached orders). */
    public OpenOrder.AttachedOrders getBasket() {
        return basket;
    }

    public Scale getScale() {
        return scale;
    }

    /** The limit prices of the components, the first one first; only the order's price when it is not scaled. */
    public List<Double> getPrices() {
        double price = order.getLimitPrice();
        if (!jutils.Log.isValid(price)) {
            return Collections.emptyList();
        }
        List<Double> prices = new ArrayList<Double>();
        prices.add(price);
        if (scale == null || !scale.isScaled()) {
            return prices;
        }
        double step = order.isBuy() ? -Math.abs(scale.getPriceIncrement()) : Math.abs(scale.getPriceIncrement());
        int left = order.getSizeValue() - scale.getInitialSize();
        int subsequent = scale.getSubsequentSize() > 0 ? scale.getSubsequentSize() : scale.getInitialSize();
        while (left > 0) {
            price += step;
            prices.add(price);
            left -= subsequent;
        }
        return prices;
    }

    /** The lowest component price; NaN when the order has no price. */
    public double getLowestPrice() {
        double lowest = Double.NaN;
        for (double price : getPrices()) {
            lowest = Double.isNaN(lowest) ? price : Math.min(lowest, price);
        }
        return lowest;
    }

    /** The highest component price; NaN when the order has no price. */
    public double getHighestPrice() {
        double highest = Double.NaN;
        for (double price : getPrices()) {
            highest = Double.isNaN(highest) ? price : Math.max(highest, price);
        }
        return highest;
    }
}
