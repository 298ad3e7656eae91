package jcolumn;

import jclient.CustomTable;

/**
 * The categories columns are grouped under in the column chooser.
 */
public final class ColumnCategories {

    /** The category every table offers. */
    public static final CompanyTickerModel GENERAL = ColumnDefaults.DEFAULT;

    private ColumnCategories() {
    }

    /**
     * True when the column can be used in the table: its layout offers it, or it belongs to the
     * general category.
     */
    public static boolean isApplicable(CustomTable table, Column column) {
        if (column == null) {
            return false;
        }
        ControlFlags categories = column.getCategories();
        if (categories != null && categories.contains(GENERAL)) {
            return true;
        }
        Layout layout = column.getLayout();
        return layout == null || layout.supportsMarketDataColumn(column.getId()) || layout.supportsOrderColumn(column.getId());
    }
}
