package trader.common;

/**
 * Prices as text, with their currency.
 */
public final class PriceText {

    private PriceText() {
    }

    /** The price as short as it can be written, followed by the currency; empty when not set. */
    public static String format(double price, String currency) {
        String text = PnLCalculations.describeStrike(null, price);
        if (text.isEmpty() || currency == null || currency.isEmpty()) {
            return text;
        }
        return text + " " + currency;
    }
}
