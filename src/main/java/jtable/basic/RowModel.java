package jtable.basic;

/**
 * The rows of a table as a grid of values.
 */
public interface RowModel {
    int getRowCount();

    Object valueAt(int row, int column);
}
