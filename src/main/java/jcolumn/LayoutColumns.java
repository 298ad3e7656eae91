package jcolumn;

/**
 * Column id lists that several layouts share.
 */
public final class LayoutColumns {

    /** The column an empty layout is given so that it shows at least one. */
    public static final int DEFAULT_COLUMN = 99;

    /** The columns that lead a watchlist, in order. */
    public static final int[] leadingColumnIds = {99, 7, 8};

    /** Columns offered in the quote details panel, and those shown by default. */
    public static final int[] QUOTE_DETAILS_PRIMARY = {99, 7, 8, 2, 4, 57, 76, 77, 78};
    public static final int[] QUOTE_DETAILS_SECONDARY = {99, 7, 8};

    private LayoutColumns() {
    }
}
