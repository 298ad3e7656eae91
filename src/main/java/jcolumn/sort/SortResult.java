package jcolumn.sort;

import jtable.basic.RowCollection;

/**
 * The rows of a sort, in their new order; null rows when the order could not be made.
 */
public class SortResult {

    private final RowCollection rows;

    public SortResult(RowCollection rows) {
        this.rows = rows;
    }

    public RowCollection getRows() {
        return rows;
    }

    public boolean isSorted() {
        return rows != null;
    }
}
