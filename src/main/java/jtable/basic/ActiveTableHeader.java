package jtable.basic;

import javax.swing.table.TableColumnModel;

/**
 * The header of the scanner tables. Its tooltips come from the table model, as for every {@link CustomTableHeader}.
 */
public class ActiveTableHeader extends CustomTableHeader {
    private static final long serialVersionUID = 1L;

    public ActiveTableHeader() {
    }

    public ActiveTableHeader(TableColumnModel columns) {
        super(columns);
    }
}
