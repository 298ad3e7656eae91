package trader.permticket.flowline;

import veldaren.table.sparse.SparseTable;

/**
 * Refreshes the away clearing table after a font change, as FontUpdateTask does for the main table.
 */
final class AwayFontUpdateTask
    implements Runnable
{
    final OrderTicketPanel editor;

    AwayFontUpdateTask(OrderTicketPanel editor)
    {
        this.editor = editor;
    }

    @Override
    public void run()
    {
        SparseTable t = OrderTicketPanel.awaySparseTableOf(editor);
        // The table is gone once the panel is destroyed, and is left alone while it updates.
        if (t == null || t.isUpdating())
            return;
        t.refreshModel();
        t.refreshView();
    }
}
