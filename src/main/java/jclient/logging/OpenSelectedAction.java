/*
 * Open Selected button handler: it passes the files behind the current selection to the viewer
 * dialog, which decrypts them and shows them together in one text dialog.
 */
package jclient.logging;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagType;

class OpenSelectedAction extends TraderAction
{
    final LogViewerDialog dialog;

    public OpenSelectedAction(final LogViewerDialog lvdDialog)
    {
        super(TagType.OPEN_LOGS, true);
        dialog = lvdDialog;
    }

    @Override
    public void performAction(final ActionEvent event)
    {
        LogViewerDialog.showLogs(dialog, LogViewerDialog.getSelectedFiles(dialog));
    }
}
