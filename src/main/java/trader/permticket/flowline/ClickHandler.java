package trader.permticket.flowline;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the panel around the table, or on the empty part of its scroll pane, ends any cell
 * editing and hands the focus to the table.
 */
final class ClickHandler
    extends MouseAdapter
{
    final OrderTicketPanel editor;

    ClickHandler(OrderTicketPanel editor)
    {
        this.editor = editor;
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
        if (OrderTicketPanel.busyFlagOf(editor).get())
            return;
        editor.stopEditing();
        editor.requestTableFocus();
    }
}
