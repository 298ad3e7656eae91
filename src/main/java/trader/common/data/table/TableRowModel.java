package trader.common.data.table;

import jclient.OpenOrder;

import jtable.row.TableRow;

/**
 * The model of an order line in a row of a trading table: the row and the order it shows.
 */
public class TableRowModel {
    private final TableRow m_row;
    private final OpenOrder m_order;

    public TableRowModel(TableRow row, OpenOrder order) {
        m_row = row;
        m_order = order;
    }

    public TableRow getRow() {
        return m_row;
    }

    public OpenOrder getOrder() {
        return m_order;
    }
}
