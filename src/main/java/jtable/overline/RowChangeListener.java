package jtable.overline;

/**
 * Hears the rows of a table change, to keep what is drawn over them in step.
 *
 * @param <R> the row type
 */
public interface RowChangeListener<R> {
    void onRowsUpdated(int start, int end);

    void onRowUpdated(int rowIndex, R row);

    void onRowRemoved(int rowIndex, R row);

    /** @param lastIndex the number of rows of the table */
    void onVisibleRangeChanged(int firstRow, int lastRow, int lastIndex);

    void clear();

    /** Cells of the rows from {@code row} to {@code row + extra} changed. */
    default void cellsChanged(int row, int extra, int columnsChanged) {
        onRowsUpdated(row, row + extra);
    }
}
