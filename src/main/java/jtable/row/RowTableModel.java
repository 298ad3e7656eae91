package jtable.row;

import jclient.Position;

/**
 * A table model of position rows, where linked orders can be found.
 */
public interface RowTableModel {
    Position getRow(int row);

    /** @return the row of the order with the link id, or -1 */
    int findRowByLinkId(String linkId);
}
