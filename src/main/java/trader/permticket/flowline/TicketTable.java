package trader.permticket.flowline;

import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableModel;

/**
 * The sparse table of an order ticket panel: its cells take no edit while the panel's order is
 * locked.
 */
class TicketTable
    extends SparseTable
{
    final OrderTicketPanel editor;

    TicketTable(OrderTicketPanel editor, SparseTableModel model)
    {
        super(model);
        this.editor = editor;
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
        // The table is built in the panel's constructor, before the panel holds it.
        FlowLineOrderEditor context = editor == null ? null : OrderTicketPanel.orderEditorOf(editor);
        if (context != null && context.isLocked())
            return false;
        return super.isCellEditable(row, column);
    }
}
