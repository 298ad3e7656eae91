package jtable.row;

/**
 * Finds the index of a row in its table.
 */
public interface RowIndexer {
    /** @return the index of the row, or -1 */
    int indexOf(Object row);
}
