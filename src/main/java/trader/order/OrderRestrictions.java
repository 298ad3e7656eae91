package trader.order;

import jclient.OpenOrder;

/**
 * What the compliance restrictions that the order server reports on an order forbid.
 */
public final class OrderRestrictions {
    public static final OrderRestrictions INSTANCE = new OrderRestrictions();

    private OrderRestrictions() {
    }

    /** A restricted order keeps its type. */
    public boolean blocksTypeChange(OpenOrder order) {
        return order != null && order.isRestricted();
    }
}
