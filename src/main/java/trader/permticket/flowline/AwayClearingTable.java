package trader.permticket.flowline;

import veldaren.table.sparse.SparseTableModel;

/**
 * The table of the away clearing allocation row below an order ticket panel's table; it follows
 * the same lock as the main table.
 */
final class AwayClearingTable
    extends TicketTable
{
    AwayClearingTable(OrderTicketPanel editor, SparseTableModel model)
    {
        super(editor, model);
    }
}
