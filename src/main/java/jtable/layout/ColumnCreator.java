package jtable.layout;

import javax.swing.table.TableColumn;

import jcolumn.Column;

/**
 * Makes the Swing column of a layout column.
 */
public interface ColumnCreator {
    TableColumn create(Column column, int modelIndex);
}
