package feature.marketprice;

import jfix.SecurityType;

/**
 * What the prices of a product allow its orders.
 */
public final class PriceRules {

    private PriceRules() {
    }

    /** An attached stop needs a single instrument's price to trigger on: no combos, no categories. */
    public static boolean supportsStop(SecurityType type) {
        return type != null && type.allowsSingle();
    }
}
