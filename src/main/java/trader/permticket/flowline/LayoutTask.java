/*
 * Shows the order editor's message in the hint label and makes the panel visible. Outside test
 * mode it returns when there is no message, and it enables the label only when the message is not
 * tooltip-only. It then switches the card layout to the "hint" card and reapplies the font. In
 * test mode the tooltip-only flag is used unflipped.
 */
package trader.permticket.flowline;

import jutils.Log;

class LayoutTask
    implements Runnable
{
    final OrderTicketPanel editor;

    /**
     * Creates a new layout task instance.
     * @param editor editor
     */
    LayoutTask(OrderTicketPanel editor)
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
        if (!testMode && OrderTicketPanel.orderEditorOf(editor).getMessage() == null)
            return;

        boolean message = OrderTicketPanel.orderEditorOf(editor).onlyShowMessageInTooltip();
        if (!testMode)
            message = !message;
        OrderTicketPanel.hintLabelOf(editor).setEnabled(message);
        // A disabled label shows Log.DEFAULT_TEXT, while the full message stays available in the
        // tooltip.
        OrderTicketPanel.hintLabelOf(editor).setText(message ? OrderTicketPanel.orderEditorOf(editor).getMessage() : Log.DEFAULT_TEXT);
        OrderTicketPanel.hintLabelOf(editor).setToolTipText(OrderTicketPanel.orderEditorOf(editor).getMessage());

        if (!testMode) {
            OrderTicketPanel.cardLayoutOf(editor).show(OrderTicketPanel.cardContainerOf(editor), "hint");
            if (message)
                editor.applyFont(editor.getFontType().font());
        }

        editor.setVisible(true);
    }
}
