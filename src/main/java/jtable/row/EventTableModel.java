package jtable.row;

/**
 * A table model that gives the row object behind each row.
 */
public interface EventTableModel {
    Object getRow(int row);
}
