package trader.order.confirm;

import feature.marketprice.PriceRules;

import jfix.SecurityType;

/**
 * Which order settings a product's orders may not carry.
 */
public final class ConfirmRules {

    private ConfirmRules() {
    }

    /** An attached stop is blocked where the product's prices support none. */
    public static boolean blocksStop(SecurityType type) {
        return !PriceRules.supportsStop(type);
    }
}
