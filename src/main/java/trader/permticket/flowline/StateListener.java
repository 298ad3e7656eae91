package trader.permticket.flowline;

/**
 * Passes the changes of the panel's order editor on to the panel.
 */
final class StateListener
    implements FlowLineOrderEditorListener
{
    final OrderTicketPanel panel;

    StateListener(OrderTicketPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void orderEditorChanged(FlowLineOrderEditorEvent event)
    {
        OrderTicketPanel.handleEventOf(panel, event);
    }
}
