package pelbetec;

import jclient.OpenOrder;

/**
 * Reports a trade done at an exchange of the order's own choice to the trader desk.
 */
public final class ReportTraderAction {

    private ReportTraderAction() {
    }

    /** True for a filled order that was routed away; false for no order. */
    public static boolean isApplicable(OpenOrder order) {
        return !OpenOrder.isBlank(order) && order.isFilled() && order.spec().hasAwayDestination();
    }
}
