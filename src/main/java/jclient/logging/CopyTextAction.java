/*
 * Copies the whole text of a LogTextDialog's read-only area, not just a highlighted part, to the
 * system clipboard. The text is read when the button fires, not when the action is built.
 */
package jclient.logging;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagType;

class CopyTextAction extends TraderAction
{
    final LogTextDialog dialog;

    public CopyTextAction(final LogTextDialog ltdDialog)
    {
        super(TagType.COPY_TEXT);
        dialog = ltdDialog;
    }

    @Override
    public void performAction(final ActionEvent e)
    {
        final StringSelection sSelection = new StringSelection(LogTextDialog.getTextArea(dialog).getText());
        // StringSelection serves as both the transferable contents and their clipboard owner.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(sSelection, sSelection);
    }
}
