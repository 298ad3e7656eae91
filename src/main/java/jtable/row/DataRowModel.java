package jtable.row;

import jclient.RowBase;

/**
 * A table model that gives the data row of each row.
 */
public interface DataRowModel {
    int getRowCount();

    /** @return the row at the index; a row may hold other data per column */
    RowBase rowAt(int row, int column);
}
