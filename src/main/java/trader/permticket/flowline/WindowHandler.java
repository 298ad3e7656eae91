package trader.permticket.flowline;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Tells the panel's order editor whether the extended popup of the ticket's table is open.
 */
final class WindowHandler
    extends WindowAdapter
{
    final OrderTicketPanel editor;

    WindowHandler(OrderTicketPanel editor)
    {
        this.editor = editor;
    }

    @Override
    public void windowOpened(WindowEvent e)
    {
        setPopupVisible(true);
    }

    @Override
    public void windowClosed(WindowEvent e)
    {
        setPopupVisible(false);
    }

    private void setPopupVisible(boolean visible)
    {
        FlowLineOrderEditor context = OrderTicketPanel.orderEditorOf(editor);
        // The panel lets its editor go when it is destroyed.
        if (context != null)
            context.setExtendedPopupVisible(visible);
    }
}
