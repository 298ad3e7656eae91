/*
 * Decides whether the order editor should fire a resize request. When not live, it fires only
 * while the busy flag is set. When live, it does nothing while busy. Otherwise it fires if the
 * sparse table reports a size change, clearing that mark first, or if the table has any rows.
 */
package trader.permticket.flowline;

class ScrollTask
    implements Runnable
{
    final OrderTicketPanel editor;

    /**
     * Creates a new scroller instance.
     * @param editor editor
     */
    ScrollTask(OrderTicketPanel editor)
    {
        this.editor = editor;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        boolean live = OrderTicketPanel.isLive();
        boolean busy = OrderTicketPanel.busyFlagOf(editor).get();
        if (!live)
        {
            if (busy)
                OrderTicketPanel.orderEditorOf(editor).fireEvent(FlowLineOrderEditorEvent.Type.RESIZE_REQUEST);
            return;
        }

        if (busy)
            return;

        if (OrderTicketPanel.sparseTableOf(editor).isSizeChanged())
        {
            // Cleared before firing so the same size change leads to a single request.
            OrderTicketPanel.sparseTableOf(editor).clearSizeChanged();
            OrderTicketPanel.orderEditorOf(editor).fireEvent(FlowLineOrderEditorEvent.Type.RESIZE_REQUEST);
        }
        else if (OrderTicketPanel.sparseTableOf(editor).getRowCount() > 0)
        {
            OrderTicketPanel.orderEditorOf(editor).fireEvent(FlowLineOrderEditorEvent.Type.RESIZE_REQUEST);
        }
    }
}
