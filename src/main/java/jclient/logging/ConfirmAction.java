package jclient.logging;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagType;

/**
 * The OK button of the log viewer: closes the dialog.
 */
class ConfirmAction extends TraderAction
{
    final LogViewerDialog dialog;

    public ConfirmAction(final LogViewerDialog lvdDialog)
    {
        super(TagType.OK, true);
        dialog = lvdDialog;
    }

    @Override
    public void performAction(final ActionEvent event)
    {
        dialog.dispose();
    }
}
