package optionmodel.order;

import jclient.OpenOrder;

/**
 * Which orders may carry a hedge order of their own.
 */
public final class HedgeSupport {
    private HedgeSupport() {
    }

    /** An order of its own (not itself a hedge, not attached to a parent) on a single contract. */
    public static boolean isEligible(OpenOrder order) {
        return order != null && !order.isHedge() && order.getParentOrder() == null && !order.isCombo();
    }
}
