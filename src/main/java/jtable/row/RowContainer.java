package jtable.row;

/**
 * A table that finds the index of its rows.
 */
public interface RowContainer {
    /** @return the index of the row, or -1 */
    int indexOf(Object row);
}
