package trader.common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jclient.Instrument2;
import jfix.SecurityType;

/**
 * Checks and formats of the values of positions and orders: amounts, prices and strikes.
 */
public final class PnLCalculations {

    private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.US);

    private PnLCalculations() {
    }

    /** Whether the value is a number that was set: not NaN, not infinite, not the unset marker. */
    public static boolean isValid(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value) && value != Double.MAX_VALUE;
    }

    /** An amount of money, with thousands separators and two decimals; empty when it is not set. */
    public static String format(double amount) {
        return isValid(amount) ? new DecimalFormat("#,##0.00", SYMBOLS).format(amount) : "";
    }

    /** A strike as short as it can be written: 105, 102.5, 0.875. */
    public static String describeStrike(SecurityType type, double strike) {
        return isValid(strike) ? new DecimalFormat("0.########", SYMBOLS).format(strike) : "";
    }

    public static String formatStrike(Instrument2 instrument) {
        return describeStrike(instrument.getSecurityType(), instrument.getStrike());
    }

    /**
     * A price with the decimals its kind of product is quoted in: five for currency pairs, at
     * least two and at most four for the others.
     */
    public static String formatPrice(SecurityType type, double price) {
        if (!isValid(price)) {
            return "";
        }
        String pattern = type == SecurityType.CASH ? "#,##0.00000" : "#,##0.00##";
        return new DecimalFormat(pattern, SYMBOLS).format(price);
    }
}
