package norrivio.attribs.holder;

import jclient.OpenOrder;

import jibtypes.OrderType;

/**
 * A change of an order's type that the order is asked to accept before it is made.
 */
public final class OrderTypeChange {
    private final OpenOrder order;
    private final OrderType type;

    private OrderTypeChange(OpenOrder order, OrderType type) {
        this.order = order;
        this.type = type;
    }

    public static OrderTypeChange of(OpenOrder order, OrderType type) {
        return new OrderTypeChange(order, type);
    }

    public OpenOrder getOrder() {
        return order;
    }

    /** The type the order is to take. */
    public OrderType getType() {
        return type;
    }

    /** The type the order has now. */
    public OrderType getCurrentType() {
        return order.orderType();
    }
}
