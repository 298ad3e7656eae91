package trader.common;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jclient.Instrument2;
import jclient.OpenOrder;
import jfix.FixContract;
import jfix.SecurityType;
import jmarketrules.MarketRules;
import jutils.Log;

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

    /** A quantity of the instrument: whole units grouped, fractions (currencies) up to 8 places. */
    public static String formatQuantity(Instrument2 instrument, double quantity) {
        return isValid(quantity) ? new DecimalFormat("#,##0.########", SYMBOLS).format(quantity) : "";
    }

    /** A quantity that keeps its sign: negative for what was sold. */
    public static String signedSize(SecurityType type, double quantity) {
        return formatQuantity(null, quantity);
    }

    public static double getStrike(FixContract contract) {
        return contract.getStrike();
    }

    /** Whether the price is set and lies on the tick grid of the rules; any set price without rules. */
    public static boolean isValidPrice(double price, MarketRules rules, Component parent) {
        return Log.isValid(price) && (rules == null || rules.isValidVariation(price));
    }

    /** Checks the price against the rules; a bad price is shown to the user and declined. */
    public static boolean confirmPrice(double price, MarketRules rules, Component parent) {
        try {
            if (rules != null) {
                rules.validate(price, parent);
            }
            return true;
        } catch (TraderException e) {
            Log.showError(parent, e.getMessage());
            return false;
        }
    }

    /** Checks the price against the rules of the order's contract. */
    public static boolean confirmOrderPrice(double price, OpenOrder order, Component parent) {
        return confirmPrice(price, order.getMarketRules(), parent);
    }

    /** Reads the entered price of the order with its contract's rules. */
    public static double parsePrice(String text, OpenOrder order, Component parent) throws TraderException {
        return parsePrice(order.getMarketRules(), text, parent, order.getContract(), false);
    }

    public static double parsePrice(MarketRules rules, String text, Component parent, OpenOrder order, boolean credit) throws TraderException {
        return parsePrice(rules, text, parent, order == null ? null : order.getContract(), credit);
    }

    /**
     * Reads a price with the rules (the default rules when there are none). A credit price may be
     * negative; text that is no price, or a negative price that is no credit, is an error whose
     * source is the parent.
     */
    public static double parsePrice(MarketRules rules, String text, Component parent, Instrument2 contract, boolean credit) throws TraderException {
        double price = (rules != null ? rules : MarketRules.DEFAULT).parsePrice(text, contract, false, credit);
        if (!Log.isValid(price) || (price < 0 && !credit)) {
            throw new TraderException("Invalid price: " + text, parent);
        }
        return price;
    }

    /** Reads a decimal value, such as basis points, that may be negative when signed is set. */
    public static double parseDecimal(MarketRules rules, String text, Component parent, Instrument2 contract, boolean signed) throws TraderException {
        return parsePrice(rules, text, parent, contract, signed);
    }
}
