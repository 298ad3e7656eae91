package jtable.basic;

/**
 * The columns of a {@link BasicTableModel}.
 */
public class ColumnModel extends TableModel2 {
}
