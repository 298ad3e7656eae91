package jcolumn;

import java.util.function.Supplier;

/**
 * The kinds of layout the program builds, each with its name and the ids of its default market
 * data and order columns. A kind creates fresh layouts of itself and keeps one default layout.
 * The settings hold a kind by its name.
 */
public class LayoutConstants implements mivalia.INative {

    /** Order columns have ids from 3000 to 3999; every other id is a market data column. */
    private static final int FIRST_ORDER_COLUMN = 3000;
    private static final int LAST_ORDER_COLUMN = 3999;

    public static final int[] TICKER_COLUMN_IDS = {99, 7, 8, 2, 4};
    public static final int[] defaultColumnIds = {99, 7, 8, 2, 4, 57};
    public static final int[] DEFAULT_COLUMN_ORDER = {3000, 3010, 3020, 3210, 3220, 3240, 3130, 3004, 3300};
    public static final int[] BUY_SELL_COLUMN_ORDER = {3010, 3000, 3020, 3210, 3220, 3240, 3130, 3004, 3300};

    /** Ids of the portfolio toolbar buttons. */
    public static final int QUICK_ACTION_BUTTON = 1;
    public static final int QQ_MODE_BUTTON = 2;
    public static final int CLONE_BUTTON = 3;

    private static final int[] NONE = {};

    public static final LayoutConstants MARKET = new LayoutConstants("Market", defaultColumnIds, DEFAULT_COLUMN_ORDER, LayoutType.NORMAL);
    public static final LayoutConstants CUSTOM = new LayoutConstants("Custom", defaultColumnIds, DEFAULT_COLUMN_ORDER, LayoutType.NORMAL);
    public static final LayoutConstants DEFAULT = new LayoutConstants("Default", defaultColumnIds, DEFAULT_COLUMN_ORDER, LayoutType.NORMAL);
    public static final LayoutConstants CURRENT = new LayoutConstants("Current", defaultColumnIds, DEFAULT_COLUMN_ORDER, LayoutType.NORMAL);
    public static final LayoutConstants LEGACY = new LayoutConstants("Classic", defaultColumnIds, DEFAULT_COLUMN_ORDER, LayoutType.NORMAL);
    public static final LayoutConstants SEED = new LayoutConstants("Default", defaultColumnIds, DEFAULT_COLUMN_ORDER, LayoutType.NORMAL);
    public static final LayoutConstants PLAIN_LAYOUT = new LayoutConstants("Plain", TICKER_COLUMN_IDS, NONE, LayoutType.NO_FREEZE);
    public static final LayoutConstants DEFAULT_LAYOUT = new LayoutConstants("Default Portfolio", new int[] {99, 14, 79, 76, 77, 78}, NONE, LayoutType.NORMAL);
    public static final LayoutConstants EMPTY_LAYOUT = new LayoutConstants("Empty", NONE, NONE, LayoutType.NO_FREEZE);
    public static final LayoutConstants AMOUNT_LAYOUT = new LayoutConstants("Amount", new int[] {99, 7, 3240}, NONE, LayoutType.NO_FREEZE);
    public static final LayoutConstants AMOUNT_PERCENT_LAYOUT = new LayoutConstants("Amount Percent", new int[] {99, 7, 3240, 3080}, NONE, LayoutType.NO_FREEZE);
    public static final LayoutConstants TRANSFER_LAYOUT = new LayoutConstants("Transfer", new int[] {99, 76, 3220}, NONE, LayoutType.NO_FREEZE);
    public static final LayoutConstants SCANNER = new LayoutConstants("Scanner", TICKER_COLUMN_IDS, NONE, LayoutType.NORMAL);
    public static final LayoutConstants WATCHLIST = new LayoutConstants("Watchlist", defaultColumnIds, NONE, LayoutType.NORMAL);
    /** The columns a quote matrix shows by default: contract, last, bid and ask. */
    public static final LayoutConstants QUOTE_MATRIX = new LayoutConstants("Quote Matrix", new int[] {99, 7, 2, 4}, NONE, LayoutType.NORMAL);
    public static final LayoutConstants OPTION_CHAIN = new LayoutConstants("Option Chain", new int[] {2, 3, 4, 7, 8}, NONE, LayoutType.NO_FREEZE);
    public static final LayoutConstants OPTION_EXERCISE = new LayoutConstants("Option Exercise", new int[] {99, 3, 76}, new int[] {3950, 3955}, LayoutType.NO_FREEZE);
    public static final LayoutConstants FUNDAMENTALS_LAYOUT = new LayoutConstants("Fundamentals", TICKER_COLUMN_IDS, NONE, LayoutType.NORMAL);
    public static final LayoutConstants FUNDAMENTALS_1 = new LayoutConstants("Fundamentals 1", TICKER_COLUMN_IDS, NONE, LayoutType.NORMAL);
    public static final LayoutConstants FUNDAMENTALS_2 = new LayoutConstants("Fundamentals 2", TICKER_COLUMN_IDS, NONE, LayoutType.NORMAL);
    public static final LayoutConstants FUNDAMENTALS_3 = new LayoutConstants("Fundamentals 3", TICKER_COLUMN_IDS, NONE, LayoutType.NORMAL);
    public static final LayoutConstants FUNDAMENTALS_4 = new LayoutConstants("Fundamentals 4", TICKER_COLUMN_IDS, NONE, LayoutType.NORMAL);
    public static final LayoutConstants FUNDAMENTALS_5 = new LayoutConstants("Fundamentals 5", TICKER_COLUMN_IDS, NONE, LayoutType.NORMAL);
    public static final LayoutConstants ISW_COLUMNS = new LayoutConstants("Integrated Ticket Columns", TICKER_COLUMN_IDS, DEFAULT_COLUMN_ORDER, LayoutType.NO_FREEZE);
    public static final LayoutConstants ISW_PRIMARY = new LayoutConstants("Integrated Ticket Primary", TICKER_COLUMN_IDS, NONE, LayoutType.NO_FREEZE);
    public static final LayoutConstants ISW_SECONDARY = new LayoutConstants("Integrated Ticket Secondary", NONE, DEFAULT_COLUMN_ORDER, LayoutType.NO_FREEZE);
    public static final LayoutConstants FIRST_ACTIVITY_LAYOUT = new LayoutConstants("Activity Monitor Orders", NONE, new int[] {3020, 3210, 3130, 3300}, LayoutType.NORMAL);
    public static final LayoutConstants SECOND_ACTIVITY_LAYOUT = new LayoutConstants("Activity Monitor Trades", new int[] {99, 7, 8}, NONE, LayoutType.NORMAL);
    public static final LayoutConstants THIRD_ACTIVITY_LAYOUT = new LayoutConstants("Activity Monitor Portfolio", new int[] {99, 76, 77, 78}, NONE, LayoutType.NORMAL);
    public static final LayoutConstants PARTITION_ACTIVITY_LAYOUT = new LayoutConstants("Activity Monitor Portfolio Partition", new int[] {99, 76, 4202}, NONE, LayoutType.NORMAL);
    public static final LayoutConstants LIVE_ACTIVITY_LAYOUT = new LayoutConstants("Activity Monitor Live", new int[] {99, 7, 8, 76}, NONE, LayoutType.NORMAL);
    public static final LayoutConstants bK = new LayoutConstants("Rebalance", new int[] {99, 76, 3220}, NONE, LayoutType.NO_FREEZE);

    /** The kind that new pages start from. */
    public static final Supplier<LayoutConstants> DEFAULT_FACTORY = new Supplier<LayoutConstants>() {
        @Override
        public LayoutConstants get() {
            return DEFAULT;
        }
    };

    private static final LayoutConstants[] ALL = {MARKET, CUSTOM, DEFAULT, CURRENT, LEGACY, SEED, PLAIN_LAYOUT, DEFAULT_LAYOUT,
            EMPTY_LAYOUT, AMOUNT_LAYOUT, AMOUNT_PERCENT_LAYOUT, TRANSFER_LAYOUT, SCANNER, WATCHLIST, QUOTE_MATRIX, OPTION_CHAIN, OPTION_EXERCISE,
            FUNDAMENTALS_LAYOUT, FUNDAMENTALS_1, FUNDAMENTALS_2, FUNDAMENTALS_3, FUNDAMENTALS_4, FUNDAMENTALS_5, ISW_COLUMNS,
            ISW_PRIMARY, ISW_SECONDARY, FIRST_ACTIVITY_LAYOUT, SECOND_ACTIVITY_LAYOUT, THIRD_ACTIVITY_LAYOUT,
            PARTITION_ACTIVITY_LAYOUT, LIVE_ACTIVITY_LAYOUT, bK};

    private final String name;
    private final int[] tickerIds;
    private final int[] orderIds;
    private final LayoutType type;
    private Layout defaultLayout;

    private LayoutConstants(String name, int[] tickerIds, int[] orderIds, LayoutType type) {
        this.name = name;
        this.tickerIds = tickerIds;
        this.orderIds = orderIds;
        this.type = type;
    }

    /** A new layout of the kind with the given name, or a copy of the default kind's layout. */
    public static Layout forName(String name) {
        for (LayoutConstants c : ALL) {
            if (c.name.equals(name)) {
                return c.createLayout();
            }
        }
        return DEFAULT.copy();
    }

    /** True for the default layouts that the program keeps for itself. */
    public static boolean isSpecial(Layout layout) {
        if (layout == null) {
            return false;
        }
        for (LayoutConstants c : ALL) {
            if (c.defaultLayout == layout) {
                return true;
            }
        }
        return false;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toKeyString() {
        return name;
    }

    /** The kind of the name, as the settings reader reads it; null for none. */
    public static LayoutConstants findByKey(String name) {
        for (LayoutConstants c : ALL) {
            if (c.name.equals(name)) {
                return c;
            }
        }
        return null;
    }

    public String getDefaultTitle() {
        return name;
    }

    public boolean supportsFreeze() {
        return type.supportsFreeze();
    }

    /** How the columns of layouts of this kind can be frozen. */
    public LayoutType getType() {
        return type;
    }

    public boolean supportsMarketDataColumn(int id) {
        return id < FIRST_ORDER_COLUMN || id > LAST_ORDER_COLUMN;
    }

    public boolean supportsOrderColumn(int id) {
        return id >= FIRST_ORDER_COLUMN && id <= LAST_ORDER_COLUMN;
    }

    /** A new layout of this kind with its default columns. */
    public Layout createLayout() {
        return new Layout(name, this, tickerIds, orderIds);
    }

    public Layout newInstance() {
        return createLayout();
    }

    public Layout newLayout() {
        return createLayout();
    }

    public Layout toLayout() {
        return createLayout();
    }

    public Layout getLayout() {
        return createLayout();
    }

    public Layout w() {
        return createLayout();
    }

    /** The one default layout of this kind, built on first use. */
    public synchronized Layout getDefault() {
        if (defaultLayout == null) {
            defaultLayout = createLayout();
        }
        return defaultLayout;
    }

    /** A copy of the default layout, free to change. */
    public Layout copy() {
        return getDefault().copy();
    }

    public Layout createCopy() {
        return copy();
    }

    public LayoutConstants getLayoutFactory() {
        return this;
    }

    public LayoutConstants getTemplate() {
        return this;
    }

    /** The columns this kind offers. */
    public Columns getAvailableColumns() {
        Columns columns = new Columns();
        columns.addColumns(tickerIds, true);
        columns.addColumns(orderIds, true);
        return columns;
    }

    @Override
    public String toString() {
        return name;
    }
}
