package trader.permticket.flowline;

/**
 * Refreshes the panel's editors after its order data changed and lays the panel out again.
 */
final class RefreshTask
    implements Runnable
{
    final OrderTicketPanel editor;

    RefreshTask(OrderTicketPanel editor)
    {
        this.editor = editor;
    }

    @Override
    public void run()
    {
        // Nothing is left to refresh once the panel is destroyed.
        if (OrderTicketPanel.busyFlagOf(editor).get())
            return;

        editor.refreshEditors();
        editor.revalidate();
        editor.repaint();
    }
}
