package jcolumn;

/**
 * The column categories, each with the kind of value its columns show.
 */
public final class ColumnDefaults {

    /** Kinds of value. */
    static final int TEXT = 0;
    static final int PRICE = 1;
    static final int SIZE = 2;
    static final int PERCENT = 3;
    static final int FLAG = 4;
    static final int GRAPHIC_TYPE = 5;

    public static final CompanyTickerModel DEFAULT = new CompanyTickerModel("General", TEXT);
    public static final CompanyTickerModel DEFAULT_CATEGORY = new CompanyTickerModel("Analyst Ratings", TEXT);
    public static final CompanyTickerModel DEFAULT_MODEL = new CompanyTickerModel("Pegged", PRICE);
    public static final CompanyTickerModel ALT_MODEL = new CompanyTickerModel("Volatility", PRICE);
    public static final CompanyTickerModel DEFAULT_TICKER_MODEL = new CompanyTickerModel("Price Management", PRICE);
    public static final CompanyTickerModel TICKER_MODEL = new CompanyTickerModel("Yield Optimizer", PRICE);
    public static final CompanyTickerModel DEFAULT_WIDTH_P = new CompanyTickerModel("Technical Analysis", TEXT);
    public static final CompanyTickerModel AMOUNT = new CompanyTickerModel("Fundamentals Amounts", PRICE);
    public static final CompanyTickerModel PER_SHARE = new CompanyTickerModel("Fundamentals Per Share", PRICE);
    public static final CompanyTickerModel AUCTION = new CompanyTickerModel("Auction", PRICE);
    public static final CompanyTickerModel CALENDAR = new CompanyTickerModel("Calendar", TEXT);
    public static final CompanyTickerModel CTT_CATEGORY = new CompanyTickerModel("CTT", TEXT);
    public static final CompanyTickerModel DMM = new CompanyTickerModel("DMM", SIZE);
    public static final CompanyTickerModel EMA = new CompanyTickerModel("Moving Averages", PRICE);
    public static final CompanyTickerModel EXCHANGE = new CompanyTickerModel("Exchange", TEXT);
    public static final CompanyTickerModel GRAPHIC = new CompanyTickerModel("Graphics", GRAPHIC_TYPE);
    public static final CompanyTickerModel GREEK_TICKER = new CompanyTickerModel("Greeks", PRICE);
    public static final CompanyTickerModel INDEX_ARBITRAGE = new CompanyTickerModel("Index Arbitrage", PRICE);
    public static final CompanyTickerModel PL_YIELD_DEFAULTS = new CompanyTickerModel("P&L Yield", PERCENT);
    public static final CompanyTickerModel TRIGGERABLE = new CompanyTickerModel("Triggerable", FLAG);
    public static final CompanyTickerModel QUANTITY = new CompanyTickerModel("Position", SIZE);
    public static final CompanyTickerModel HISTORY = new CompanyTickerModel("History", TEXT);
    public static final CompanyTickerModel ORDER_GROUP = new CompanyTickerModel("Order", TEXT);
    public static final CompanyTickerModel PCT_CHANGE_DEFAULTS = new CompanyTickerModel("Allocation", PERCENT);
    public static final CompanyTickerModel PERCENT_OFFSET_DEFAULTS = new CompanyTickerModel("Percent Offset", PERCENT);
    public static final CompanyTickerModel OPTION_EXERCISE_INSTRUCTION = new CompanyTickerModel("Option Exercise", TEXT);
    public static final CompanyTickerModel TRAILING_KEY = new CompanyTickerModel("Trailing", PRICE);
    public static final CompanyTickerModel TRAILING_KEY_EXTRA = new CompanyTickerModel("Trailing Extra", PRICE);
    public static final CompanyTickerModel TRANSMIT = new CompanyTickerModel("Transmit", FLAG);
    public static final CompanyTickerModel TRANSMITTED_QUANTITY = new CompanyTickerModel("Transmitted", SIZE);
    public static final CompanyTickerModel TRIGGER_METHOD = new CompanyTickerModel("Trigger Method", TEXT);
    public static final CompanyTickerModel BASE_FLAGS = new CompanyTickerModel("Order Flags", FLAG);
    public static final CompanyTickerModel EXTRA_FLAGS = new CompanyTickerModel("Extra Flags", FLAG);
    public static final CompanyTickerModel BOOLEAN_FLAGS = new CompanyTickerModel("Order Options", FLAG);
    public static final CompanyTickerModel CROSS_FLAGS = new CompanyTickerModel("Cross Flags", FLAG);

    private ColumnDefaults() {
    }
}
