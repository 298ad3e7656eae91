/*
 * Export Selected button handler: it passes the files behind the current list selection to the
 * viewer dialog's export routine, which asks for a target file before writing.
 */
package jclient.logging;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagType;

class ExportSelectedAction extends TraderAction
{
    final LogViewerDialog dialog;

    public ExportSelectedAction(final LogViewerDialog lvdDialog)
    {
        super(TagType.EXPORT_SELECTED_LOGS, true);
        dialog = lvdDialog;
    }

    @Override
    public void performAction(final ActionEvent event)
    {
        LogViewerDialog.exportLogs(dialog, LogViewerDialog.getSelectedFiles(dialog));
    }
}
