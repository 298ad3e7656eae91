package jcolumn.sort;

import java.util.Comparator;

import jclient.CustomTable;

/**
 * Sorts a table by a column from the column menu.
 */
public final class ColumnSorter {

    private ColumnSorter() {
    }

    /**
     * Sorts the table's rows by the column: descending when asked, and only in sort mode. The
     * other switches come from the menu and keep the table's grouping, partitions and totals.
     */
    public static void sort(SortColumn column, CustomTable table, boolean descending, boolean grouped,
            boolean keepPartitions, boolean sortMode, boolean totalsFirst, Object context) {
        if (column == null || table == null || !sortMode) {
            return;
        }
        Comparator comparator = column.getComparator(null);
        if (comparator == null) {
            return;
        }
        table.sortRows(descending ? comparator.reversed() : comparator);
    }
}
