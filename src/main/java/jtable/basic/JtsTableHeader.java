package jtable.basic;

import javax.swing.table.TableColumnModel;

/**
 * The header of the news and balance tables. Its tooltips come from the table model, as for every {@link CustomTableHeader}.
 */
public class JtsTableHeader extends CustomTableHeader {
    private static final long serialVersionUID = 1L;

    public JtsTableHeader() {
    }

    public JtsTableHeader(TableColumnModel columns) {
        super(columns);
    }
}
