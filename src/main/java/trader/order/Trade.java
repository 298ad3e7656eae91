package trader.order;

import java.util.EnumMap;
import java.util.Map;

import feature.pb.data.OrderField;

import jclient.Instrument2;

/**
 * An order that a ticket panel makes: an amount of the contract in a unit (a quantity, or a
 * percent of the position), a negative amount selling, and the fields set on it.
 */
public class Trade {

    private final double quantity;
    private final Unit unit;
    private final Instrument2 contract;
    private final boolean close;
    private final Fields attributes = new Fields();

    public Trade(double quantity, Unit unit, Instrument2 contract) {
        this(quantity, unit, contract, false);
    }

    private Trade(double quantity, Unit unit, Instrument2 contract, boolean close) {
        this.quantity = quantity;
        this.unit = unit;
        this.contract = contract;
        this.close = close;
    }

    public double getQuantity() {
        return quantity;
    }

    public Unit getUnit() {
        return unit;
    }

    public Instrument2 getContract() {
        return contract;
    }

    public Fields getAttributes() {
        return attributes;
    }

    /** Whether the order closes (part of) a held position rather than opening one. */
    public boolean isCloseOrder() {
        return close;
    }

    /** The same order, closing the position: a copy that keeps the fields set so far. */
    public Trade toCloseOrder() {
        Trade order = new Trade(quantity, unit, contract, true);
        order.attributes.values.putAll(attributes.values);
        return order;
    }

    /** The fields set on an order, by name. */
    public static class Fields {

        private final Map<OrderField, Object> values = new EnumMap<>(OrderField.class);

        public void set(OrderField field, Object value) {
            values.put(field, value);
        }

        public Object get(OrderField field) {
            return values.get(field);
        }
    }
}
