package jalrotor.marketvalue;

import jalrotor.def.AccountSpec;

/**
 * Writes the currency of a market value row as the currency column shows it.
 */
final class CurrencyText {

    private CurrencyText() {
    }

    static String format(String currency) {
        return AccountSpec.displayCurrency(currency);
    }
}
