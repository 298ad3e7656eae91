package trader.permticket.flowline;

/**
 * Fires ANCHOR_LOCATION on the panel's order editor. Outside test mode this happens only while the
 * busy flag is clear.
 */
class ColumnLayoutTask
    implements Runnable
{
    final OrderTicketPanel editor;

    /**
     * Creates a new layout task instance.
     * @param editor editor
     */
    ColumnLayoutTask(OrderTicketPanel editor)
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
        // skip while the panel is busy.
        if (testMode ? true : !OrderTicketPanel.busyFlagOf(editor).get()) OrderTicketPanel.orderEditorOf(editor)
                .fireEvent(FlowLineOrderEditorEvent.Type.ANCHOR_LOCATION);
    }
}
