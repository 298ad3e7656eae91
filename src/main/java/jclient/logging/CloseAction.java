package jclient.logging;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagType;

/**
 * Closes the log text dialog.
 */
class CloseAction extends TraderAction
{
    final LogTextDialog dialog;

    public CloseAction(final LogTextDialog ltdDialog)
    {
        super(TagType.CLOSE, true);
        dialog = ltdDialog;
    }

    @Override
    public void performAction(final ActionEvent event)
    {
        dialog.dispose();
    }
}
