package trader.permticket.flowline;

class RepaintTask
    implements Runnable
{
    final OrderTicketPanel editor;

    /**
     * Creates a new repaint task instance.
     * @param editor editor
     */
    RepaintTask(OrderTicketPanel editor)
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

        if (live)
        {
            // don't repaint if we've got an error message to provide
            if (OrderTicketPanel.orderEditorOf(editor).getMessage() != null)
                return;

            // The model is refreshed before the view. Then the "table" card is shown and the panel
            // is made visible.
            OrderTicketPanel.sparseTableOf(editor).refreshModel();
            OrderTicketPanel.sparseTableOf(editor).refreshView();
            OrderTicketPanel.cardLayoutOf(editor).show(OrderTicketPanel.cardContainerOf(editor), "table");
            editor.setVisible(true);

            // update with latest set of data.
            if (OrderTicketPanel.layoutOf(editor) != null)
            {
                OrderTicketPanel.layoutOf(editor).refresh();
            }

            // The away table model is refreshed only while away clearing is shown. Outside live
            // mode, only the away table view is refreshed.
            if (!editor.isAwayClearingShown())
                return;

            // update the table.
            OrderTicketPanel.awaySparseTableOf(editor).refreshModel();
        }
        OrderTicketPanel.awaySparseTableOf(editor).refreshView();
    }
}
