package jtable.basic;

import javax.swing.table.TableColumnModel;

/**
 * The header of the fundamentals tables. Its tooltips come from the table model, as for every {@link CustomTableHeader}.
 */
public class ColumnHeader extends CustomTableHeader {
    private static final long serialVersionUID = 1L;

    public ColumnHeader() {
    }

    public ColumnHeader(TableColumnModel columns) {
        super(columns);
    }
}
