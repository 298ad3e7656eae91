package trader.permticket.flowline;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Applies the panel's font again when the panel is resized, since the hint label picks its font
 * by the width that the card panel has.
 */
final class ResizeListener
    extends ComponentAdapter
{
    final OrderTicketPanel editor;

    ResizeListener(OrderTicketPanel editor)
    {
        this.editor = editor;
    }

    @Override
    public void componentResized(ComponentEvent e)
    {
        if (OrderTicketPanel.busyFlagOf(editor).get())
            return;
        editor.applyFont(editor.getFontType().font());
    }
}
