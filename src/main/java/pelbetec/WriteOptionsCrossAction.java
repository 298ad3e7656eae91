package pelbetec;

import jclient.OpenOrder;

import jfix.SecurityType;

/**
 * Writes options against a stock order, crossed with it.
 */
public final class WriteOptionsCrossAction {

    private WriteOptionsCrossAction() {
    }

    /** True for a stock order that is not over yet; false for no order. */
    public static boolean isApplicable(OpenOrder order) {
        return !OpenOrder.isBlank(order) && order.securityType() == SecurityType.STOCK && !order.isFinished();
    }
}
