package brokerage;

import jmarketrules.Amount;

/**
 * Checks on quantities and amounts.
 */
public final class QuantityChecks {
    private QuantityChecks() {
    }

    /** Whether the amount is missing or holds no value (unset or NaN). */
    public static boolean isEmpty(Amount amount) {
        return amount == null || !amount.isSet();
    }
}
