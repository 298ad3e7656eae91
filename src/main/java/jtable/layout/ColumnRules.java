package jtable.layout;

import jcolumn.Column;
import jcolumn.Columns;

/**
 * Rules on which columns a layout holds.
 */
public final class ColumnRules {
    private ColumnRules() {
    }

    /**
     * @return true if the columns hold another column with the column's id, which the column would
     *         repeat (a column is not held against itself)
     */
    public static boolean contains(Column column, Columns columns) {
        if (columns != null) {
            for (Column other : columns) {
                if (other != column && other.getId() == column.getId()) {
                    return true;
                }
            }
        }
        return false;
    }
}
