package pelbetec;

import jclient.OpenOrder;

/**
 * The liquidation order of positions: short positions are liquidated last.
 */
public final class LiquidateLastAction {

    private LiquidateLastAction() {
    }

    /** True for the sell sides, which a short position is held on. */
    public static boolean isShort(char side) {
        return side == OpenOrder.SELL || side == OpenOrder.SELL_SHORT || side == OpenOrder.SELL_SHORT_EXEMPT;
    }
}
