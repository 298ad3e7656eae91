package jtable.row;

/**
 * A table model that gives the data object of each row.
 */
public interface DataRowModel {
    int getRowCount();

    /** @return the data of the row; a row may hold other data per column */
    Object rowAt(int row, int column);
}
