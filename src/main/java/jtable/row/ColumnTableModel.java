package jtable.row;

import jcolumn.Column;

/**
 * A table model whose columns are layout columns.
 */
public interface ColumnTableModel {
    int getColumnCount();

    /** @return the column at the index, or null; a row may have columns of its own */
    Column getColumn(int column, int row);
}
