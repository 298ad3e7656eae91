package jclient.logging;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;

import belvalio.Settings;

import twslaunch.belvalio.LaunchSettings;
import twslaunch.jutils.logging.LogFileFinder;

class LogFileListModel extends DefaultListModel<LogFileEntry>
{
    final LogViewerDialog dialog;

	public LogFileListModel(final LogViewerDialog lvdDialog)
    {
        dialog = lvdDialog;
        final File[] fLogFiles    = LogFileFinder.findLatestLogFiles(new File(Settings.getLogDirectory()),
        		                                    LogViewerDialog.getLogFileType(lvdDialog),
                                                    LogViewerDialog.getLogCount(lvdDialog),
                                                    LaunchSettings.getInstance().getLogOptions());
        // The list is sorted newest first by LogFileEntry.compareTo. Files with the same
        // modification time compare equal and are all kept, in the order they were added.
        final List<LogFileEntry> lfeLogs = new ArrayList<>();

        for (final File f : fLogFiles)
        {
            lfeLogs.add(new LogFileEntry(lvdDialog, f));
        }
        lfeLogs.sort(null);

        // Index 0 is therefore the newest log, which initList selects.
        for (final LogFileEntry lfeEntry : lfeLogs)
        {
            addElement(lfeEntry);
        }
    }
}
