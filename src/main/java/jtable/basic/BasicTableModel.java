package jtable.basic;

/**
 * A table model of rows of one type over a set of columns.
 *
 * @param <R> the row type
 */
public class BasicTableModel<R> extends BranchFlags<R> {
    public BasicTableModel(ColumnModel columns) {
        super(columns);
    }
}
