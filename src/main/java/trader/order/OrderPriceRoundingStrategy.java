package trader.order;

import jclient.OpenOrder;

/**
 * Which way a price that is not on the tick grid is rounded for an order: more aggressive is
 * easier to fill (a buy rounds up, a sale down), less aggressive the other way. round gives the
 * direction: true for up.
 */
public enum OrderPriceRoundingStrategy {
    MORE_AGGRESSIVE(true),
    LESS_AGGRESSIVE(false);

    private final boolean upForBuy;

    OrderPriceRoundingStrategy(boolean upForBuy) {
        this.upForBuy = upForBuy;
    }

    /** Whether the price of a buy (or a sale) is rounded up. */
    public boolean round(boolean buy) {
        return buy == upForBuy;
    }

    /** Whether the price of an order of the side ('1' buys) is rounded up. */
    public boolean round(char side) {
        return round(side == OpenOrder.BUY);
    }
}
