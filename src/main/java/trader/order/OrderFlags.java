package trader.order;

/**
 * The state bits of an order, as OpenOrder.getFlags() reports them.
 */
public final class OrderFlags {

    /** The order is transmitted and not terminal. */
    public static final int ACTIVE = 1;

    private OrderFlags() {
    }

    public static boolean isActive(int flags) {
        return (flags & ACTIVE) != 0;
    }
}
