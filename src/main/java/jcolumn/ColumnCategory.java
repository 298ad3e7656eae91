package jcolumn;

/**
 * Categories of the quote details columns.
 */
public final class ColumnCategory {

    /** The category of columns that belong to no other. */
    public static final CompanyTickerModel DEFAULT = ColumnDefaults.DEFAULT;

    private ColumnCategory() {
    }
}
