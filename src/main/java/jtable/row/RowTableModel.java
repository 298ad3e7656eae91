package jtable.row;

import jclient.OpenOrder;
import jclient.Position;

import jtable.basic.BranchFlags;
import jtable.basic.TableColumns;

/**
 * A table model of position rows, such as the orders of a blotter, where the rows of linked
 * orders can be found.
 */
public class RowTableModel extends BranchFlags<Position> {
    public RowTableModel(TableColumns columns) {
        super(columns);
    }

    /** @return the position of the row, or null out of range */
    public Position getRow(int row) {
        return getRowAt(row, 0);
    }

    /** @return the first row whose order has the cross order link id, or -1 */
    public int findRowByLinkId(String linkId) {
        for (int i = 0; i < getRowCount(); i++) {
            Position position = getRow(i);
            OpenOrder order = position == null ? null : position.getOrder();
            if (order != null && linkId.equals(order.getAttributes().getCrossOrderLinkId())) {
                return i;
            }
        }
        return -1;
    }
}
