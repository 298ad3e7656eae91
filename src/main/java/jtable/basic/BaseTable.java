package jtable.basic;

import javax.swing.table.TableColumnModel;

/**
 * The base of the table headers that show their own tooltips.
 */
public class BaseTable extends ColumnHeader {
    private static final long serialVersionUID = 1L;

    public BaseTable() {
    }

    public BaseTable(TableColumnModel columns) {
        super(columns);
    }
}
