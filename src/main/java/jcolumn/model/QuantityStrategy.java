package jcolumn.model;

import java.util.Collection;

import jclient.OpenOrder;
import jclient.Position;

/**
 * How the size column shows and takes an order's quantity: as the order's own quantity, as the
 * amount of the other currency of an inverted pair, or as a cash amount.
 */
public abstract class QuantityStrategy {

    private final String name;

    protected QuantityStrategy(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The quantity shown for the row; Double.MAX_VALUE when the row has no order. */
    public abstract double getQuantity(Position position);

    /** The order quantity for a typed value. */
    public abstract int toOrderQuantity(Position position, int value);

    /** A note shown beside the quantity, or null when there is none. */
    public Object getQuantityInfo(Position position) {
        return null;
    }

    /** The quantities that may be typed; null lets any be typed. */
    public Collection<Integer> getAllowedValues() {
        return null;
    }

    /** The shown quantity, or null for a row without one. */
    public Object getValue(Position position) {
        double quantity = getQuantity(position);
        return quantity == Double.MAX_VALUE || Double.isNaN(quantity) ? null : Double.valueOf(quantity);
    }

    protected static OpenOrder orderOf(Position position) {
        return position == null ? null : position.getOrder();
    }

    @Override
    public String toString() {
        return name;
    }
}
