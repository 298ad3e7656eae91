package trader.order;

import jibtypes.OrderType;

/**
 * The order types that the blotter treats apart from the others.
 */
public final class OrderTypes {

    /** An order routed straight to its destination: a ticket made from it keeps that destination. */
    public static final OrderType DIRECT_ROUTED = OrderType.DIRECT_ROUTED;

    private OrderTypes() {
    }
}
