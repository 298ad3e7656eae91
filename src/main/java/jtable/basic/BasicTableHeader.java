package jtable.basic;

import javax.swing.table.TableColumnModel;

/**
 * The header of the market value tables. Its tooltips come from the table model, as for every {@link CustomTableHeader}.
 */
public class BasicTableHeader extends CustomTableHeader {
    private static final long serialVersionUID = 1L;

    public BasicTableHeader() {
    }

    public BasicTableHeader(TableColumnModel columns) {
        super(columns);
    }
}
