package trader.common;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

import jclient.Instrument2;
import jclient.OpenOrder;
import jfix.FixContract;
import jfix.SecType;
import jfix.SecurityType;
import jmarketrules.MarketRules;
import jutils.Log;

/**
 * Checks and formats of the values of positions and orders: amounts, prices and strikes.
 */
public final class PnLCalculations {

    private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.US);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MMM dd yyyy", Locale.US);
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMM yyyy", Locale.US);

    private PnLCalculations() {
    }

    /** Whether the value is a number that was set: not NaN, not infinite, not the unset marker. */
    public static boolean isValid(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value) && value != Double.MAX_VALUE;
    }

    /**
     * The multiplier of a leg's pnl: its ratio times the amount one unit of its price stands for.
     * A bond is priced in percent of its face value; another contract by its price unit, one
     * when that is not set.
     */
    public static double calcMultiplier(double ratio, SecurityType type, double faceValue, double priceUnit) {
        double unit = 1.0;
        if (type != null && type.isBond() && isValid(faceValue)) {
            unit = faceValue / 100.0;
        } else if (isValid(priceUnit)) {
            unit = priceUnit;
        }
        return ratio * unit;
    }

    /** The order's quantity; Quantity.NONE for no order or one whose quantity is not set. */
    public static trader.order.Quantity getQuantity(OpenOrder order) {
        if (order == null || !isValid(order.quantity())) {
            return trader.order.Quantity.NONE;
        }
        return new trader.order.Quantity(order.quantity());
    }

    /** An amount of money, with thousands separators and two decimals; empty when it is not set. */
    public static String format(double amount) {
        return isValid(amount) ? new DecimalFormat("#,##0.00", SYMBOLS).format(amount) : "";
    }

    /** An amount per unit of the type, such as an execution's unit price, with the type's decimals. */
    public static String format(SecType type, double amount) {
        return formatPrice(type, amount);
    }

    /**
     * An expiry as the legs of a combo show it: "JAN 17 2025" for a day (yyyyMMdd), "MAR 2025" for
     * a month (yyyyMM), other text as it is; empty for a type that does not expire.
     */
    public static String format(SecType type, String expiry) {
        if (expiry == null || (type != null && !type.isDerivative())) {
            return "";
        }
        String text = expiry.trim();
        try {
            if (text.length() == 8) {
                return LocalDate.parse(text, DateTimeFormatter.BASIC_ISO_DATE).format(DAY).toUpperCase(Locale.US);
            }
            if (text.length() == 6) {
                return YearMonth.parse(text, DateTimeFormatter.ofPattern("yyyyMM")).format(MONTH).toUpperCase(Locale.US);
            }
        } catch (DateTimeParseException e) {
            // not a date: shown as it is
        }
        return text;
    }

    /** A contract by its expiry and strike: "JAN 17 2025 105"; either part left out when not set. */
    public static String format(String expiry, double strike) {
        String date = format((SecType) null, expiry);
        String price = describeStrike(null, strike);
        return date.isEmpty() || price.isEmpty() ? date + price : date + " " + price;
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
    public static String formatPrice(SecType type, double price) {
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
        double price = (rules != null ? rules : MarketRules.DEFAULT).parse(text, null, false);
        if (!Log.isValid(price) || (price < 0 && !credit)) {
            throw new TraderException("Invalid price: " + text, parent);
        }
        return price;
    }

    /** Reads a decimal value, such as basis points, that may be negative when signed is set. */
    public static double parseDecimal(MarketRules rules, String text, Component parent, Instrument2 contract, boolean signed) throws TraderException {
        return parsePrice(rules, text, parent, contract, signed);
    }

    /**
     * Whether the contract is priced in another currency than the account's base currency: the
     * currency given, else the definition's; false while either is not known.
     */
    public static boolean isCrossCurrency(elrelin.BatchDefinition definition, String currency, String baseCurrency) {
        String own = currency != null ? currency : definition == null ? null : definition.getCurrency();
        return own != null && baseCurrency != null && !own.trim().isEmpty() && !baseCurrency.trim().isEmpty()
                && !own.trim().equalsIgnoreCase(baseCurrency.trim());
    }

    // (blot3) the price cell editor
    /**
     * The trigger (stop) price of a stop limit order that keeps its limit offset from the limit
     * price: below the limit for a buy, above it for a sell. Double.MAX_VALUE for a kind without a
     * trigger, or an unset offset or limit price.
     */
    public static double computeTriggerPrice(jibtypes.OrderKind kind, char action, double offset, double limitPrice) {
        if (kind == null || !kind.hasTriggerPrice() || !Log.isValid(offset) || !Log.isValid(limitPrice)) {
            return Double.MAX_VALUE;
        }
        return action == OpenOrder.SELL ? limitPrice + offset : limitPrice - offset;
    }
}
