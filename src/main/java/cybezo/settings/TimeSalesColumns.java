package cybezo.settings;

/**
 * The columns of the time and sales tape.
 */
public final class TimeSalesColumns {

    public static final ColumnDescription DATE_TIME = new ColumnDescription(1, "Date_Time");
    public static final ColumnDescription BID = new ColumnDescription(2, "Bid");
    public static final ColumnDescription ASK = new ColumnDescription(3, "Ask");
    public static final ColumnDescription BID_SIZE = new ColumnDescription(4, "Bid_Size");
    public static final ColumnDescription ASK_SIZE = new ColumnDescription(5, "Ask_Size");
    public static final ColumnDescription BID_EXCHANGE = new ColumnDescription(6, "Bid_Exchange");
    public static final ColumnDescription ASK_EXCHANGE = new ColumnDescription(7, "Ask_Exchange");
    /** The contract's current quote, updated as it ticks. */
    public static final ColumnDescription QUOTE = new ColumnDescription(8, "Quote");
    /** The quote of a crypto contract, from its crypto price and size ticks. */
    public static final ColumnDescription CRYPTO_QUOTE = new ColumnDescription(9, "Crypto_Quote");

    private TimeSalesColumns() {
    }
}
