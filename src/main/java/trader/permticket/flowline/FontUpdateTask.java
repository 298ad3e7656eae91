/*
 * Refreshes the editor's sparse table. Outside test mode it returns while the table is updating;
 * otherwise it refreshes the model and fetches the table again before refreshing the view. Test
 * mode refreshes only the view.
 */
package trader.permticket.flowline;

import veldaren.table.sparse.SparseTable;

class FontUpdateTask
    implements Runnable
{
    final OrderTicketPanel editor;

    /**
     * Creates a new update task instance.
     * @param editor editor
     */
    FontUpdateTask(OrderTicketPanel editor)
    {
        this.editor = editor;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        boolean testMode = OrderTicketPanel.isTestMode();
        SparseTable t = OrderTicketPanel.sparseTableOf(editor);
        if (!testMode) {
            if (t.isUpdating())
                return;
            OrderTicketPanel.sparseTableOf(editor).refreshModel();
            t = OrderTicketPanel.sparseTableOf(editor);
        }
        t.refreshView();
    }
}
