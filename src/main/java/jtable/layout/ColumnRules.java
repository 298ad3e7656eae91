package jtable.layout;

import jcolumn.Column;
import jcolumn.Columns;

/**
 * Rules on which columns a layout holds.
 */
public final class ColumnRules {
    private ColumnRules() {
    }

    /** @return true if the columns hold a column with the column's id */
    public static boolean contains(Column column, Columns columns) {
        return columns != null && columns.containsId(column.getId());
    }
}
