package jclient.logging;

import java.awt.event.ActionEvent;
import java.io.File;

import belvalio.Settings;

import trader.action.TraderAction;
import trader.common.tag.TagType;

import twslaunch.belvalio.LaunchSettings;
import twslaunch.jutils.logging.LogFileFinder;

class ExportAllAction extends TraderAction
{
    final LogViewerDialog dialog;

    public ExportAllAction(final LogViewerDialog lvdDialog)
    {
        super(TagType.EXPORT_ALL_LOGS, true);
        dialog = lvdDialog;
    }

    /**
     * Exports <b>all</b> logs to a user defined file. After the export is finished, a notification is displayed.
     *
     * @param event  The event object for this action (IGNORED)
     */
    @Override
    public void performAction(final ActionEvent event)
    {
        // Searches the log directory again at click time instead of reading the list model, so the
        // exported set need not match what the list shows.
        LogViewerDialog.exportLogs(dialog,
                                   LogFileFinder.findLogFiles(new File(Settings.getLogDirectory()),
                                                              LogViewerDialog.getLogFileType(dialog),
                                                              LaunchSettings.getInstance().getLogOptions()));
    }
}
