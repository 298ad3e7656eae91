package trader.permticket.flowline;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Measures the tracked columns of the panel again whenever the table or the panel is resized,
 * moved or shown.
 */
final class ColumnResizeListener
    extends ComponentAdapter
{
    final OrderTicketPanel editor;

    ColumnResizeListener(OrderTicketPanel editor)
    {
        this.editor = editor;
    }

    @Override
    public void componentResized(ComponentEvent e)
    {
        OrderTicketPanel.updateColumnBoundsOf(editor);
    }

    @Override
    public void componentMoved(ComponentEvent e)
    {
        OrderTicketPanel.updateColumnBoundsOf(editor);
    }

    @Override
    public void componentShown(ComponentEvent e)
    {
        OrderTicketPanel.updateColumnBoundsOf(editor);
    }
}
