package pelbetec;

import jclient.OpenOrder;

/**
 * Makes a partly filled order final: the size filled so far stands as the whole order.
 */
public final class MakeFinalAction {

    private MakeFinalAction() {
    }

    /** True for a working order that has fills; false for no order. */
    public static boolean isApplicable(OpenOrder order) {
        return !OpenOrder.isBlank(order) && order.isWorking() && order.getFilled() > 0;
    }
}
