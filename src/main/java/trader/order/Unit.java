package trader.order;

/**
 * The unit that an amount of an order is given in: an absolute price or an offset from a
 * reference price (in price, percent or ticks), a target, an amount of currency or a quantity.
 * The code is the number that settings and messages store.
 */
public enum Unit {
    ABSOLUTE(0),
    OFFSET(1),
    PERCENT(2),
    TICKS(3),
    TARGET(4),
    CURRENCY(5),
    QUANTITY(6);

    /** The unit of an amount that names none. */
    public static final Unit DEFAULT = ABSOLUTE;
    /** The unit that the order settings start with. */
    public static final Unit INITIAL = ABSOLUTE;
    /** The unit that order types with a unit warning warn about. */
    public static final Unit WARNING = PERCENT;
    /** The units that a price can be set in. */
    public static final Unit[] CHOICES = { ABSOLUTE, PERCENT, TICKS };
    /** The units of a trailing amount. */
    public static final Unit[] TRAILING_UNITS = { ABSOLUTE, PERCENT };

    private final int code;

    Unit(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The unit of the code, DEFAULT for an unknown code. */
    public static Unit fromCode(int code) {
        for (Unit unit : values()) {
            if (unit.code == code) {
                return unit;
            }
        }
        return DEFAULT;
    }

    /**
     * Reads an amount typed in this unit: a price by the rules, a percent or a number of ticks as a
     * plain number; Double.MAX_VALUE for empty text.
     */
    public double parse(String text, jclient.Instrument2 contract, java.awt.Component field, jmarketrules.MarketRules rules)
            throws trader.common.TraderException {
        if (text == null || text.trim().isEmpty()) {
            return Double.MAX_VALUE;
        }
        if (this == PERCENT || this == TICKS || this == QUANTITY) {
            try {
                return Double.parseDouble(text.trim());
            } catch (NumberFormatException e) {
                throw new trader.common.TraderException("Invalid number: " + text, field);
            }
        }
        return (rules == null ? jmarketrules.MarketRules.DEFAULT : rules).parsePrice(text, contract, false, false);
    }

    /** Shows an amount of this unit: a price by the rules, a percent or ticks as a plain number; empty for Double.MAX_VALUE. */
    public String format(double value, jclient.Instrument2 contract, jmarketrules.MarketRules rules) {
        if (value == Double.MAX_VALUE || Double.isNaN(value)) {
            return "";
        }
        if (this == PERCENT || this == TICKS || this == QUANTITY) {
            return new java.text.DecimalFormat("0.####").format(value);
        }
        return (rules == null ? jmarketrules.MarketRules.DEFAULT : rules).format(value);
    }

    /** Whether an amount given in unit is in this unit; an amount with no unit is in DEFAULT. */
    public boolean matches(Unit unit) {
        return (unit == null ? DEFAULT : unit) == this;
    }
}
