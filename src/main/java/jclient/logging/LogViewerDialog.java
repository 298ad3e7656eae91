/*
 * Lists the most recent log files of one type, newest first, and lets the user open them as
 * decrypted text or export them decrypted into one UTF-8 file. The list model fills itself from
 * the log directory when initList runs. The selection and double-click listeners and the button
 * actions are separate classes that call back into the dialog through package-level static
 * accessors. showLogs and exportLogs use the same layout for each file: a header line with the
 * absolute path, the decrypted body, then a blank line. A summary then counts the totals and the
 * decryption failures.
 */
package jclient.logging;

import java.awt.Window;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import jclient.ClientApp;

import belvalio.Settings;

import veldaren.BaseDialog;
import veldaren.ButtonPanel;

import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.action.TraderAction;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;

import trader.configuration.gui.ConfigurationLabel;

import twslaunch.belvalio.LaunchSettings;
import twslaunch.veldaren.FileChooser;
import twslaunch.jutils.FileUtils;
import twslaunch.jutils.logging.LogDecryptionException;
import twslaunch.jutils.logging.LogFileFinder;
import twslaunch.jutils.logging.LogFileType;
import twslaunch.trader.common.BaseUICommon.WindowType;

/**
 * Dialog that displays a list of the last logs.
 * From this list, logs can be opened or exported.
 *
 */
public class LogViewerDialog extends BaseDialog
{
	private static final Logger LOGGER = LogManager.getLogger(jclient.logging.LogViewerDialog.class);
    /**
     * 10 × 1024 × 1024 = 10485760 bytes; LogClickListener uses the same number for its choice
     * between opening and exporting.
     */
    private static final long MAX_LOG_SIZE = 10 * 1024 * 1024;
    /**
     * The platform line separator, so both the viewer text and the exported file use the local
     * convention.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Appended to the log type's prefix to form the default file name offered in the save dialog.
     */
    private static final String EXPORT_FILE_SUFFIX = "-exported-logs.txt";
    private final LogFileType logFileType;
    private final int logCount;
    private final JList<LogFileEntry> logList = new JList<>();
    /**
     * These actions are created with this before logFileType and logCount are assigned in the
     * constructor; they only read those fields when fired.
     */
    private final TraderAction openSelectedAction = new OpenSelectedAction(this);
    private final TraderAction exportSelectedAction = new ExportSelectedAction(this);
    private final TraderAction exportAllAction = new ExportAllAction(this);
    private final TraderAction confirmAction = new ConfirmAction(this);
    private static String[] cachedArgs;
    static
    {
    	// shared array, reachable through getCachedArgs()
    	final String[] args = new String[4];
    	setCachedArgs(args);
    }

    /**
     * iLogCount is the number of latest files the list model asks LogFileFinder for;
     * enmLogFileType picks which files are found and which extension is cut from the displayed
     * names.
     */
    public LogViewerDialog(final Window wOwner, final LogFileType enmLogFileType, final int iLogCount)
    {
    	super(wOwner, true, WindowType.FIND_BETTER_PARENT);
        this.logFileType = enmLogFileType;
        logCount = iLogCount;
        
        setTitle(TagType.OPEN_LOGS.getText());
        
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        ComponentFactory.initRootPane(this);
        // Must run after logFileType and logCount are set, because the list model reads both
        // through the static accessors.
        initList();
        add(createListPanel());
        pack();
        Log.positionWindow(this);
        if (getCachedArgs() == null)
        {
            Log.setEntries(new Log[2]);
        }
    }

    private void initList()
    {
    	logList.setModel(new LogFileListModel(this));
        logList.setVisibleRowCount(20);

        // With no logs, the three log actions are disabled and no listeners are installed, so they
        // stay disabled; only the confirm button stays usable.
        if (logList.getModel().getSize() == 0)
        {
            openSelectedAction   .setEnabled(false);
            exportSelectedAction.setEnabled(false);
            exportAllAction      .setEnabled(false);
            return;
        }

        // Index 0 is the newest log under LogFileEntry's ordering.
        logList.setSelectedIndex(0);
        logList.addListSelectionListener(new LogSelectionListener(this));
        logList.addMouseListener(new LogClickListener(this));
    }

    private JPanel createListPanel()
    {
        final JScrollPane spcListScrollPane = new JScrollPane(logList);
        spcListScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

        final JPanel pnlListPanel = ComponentFactory.createBoxPanel(BoxLayout.Y_AXIS);
        pnlListPanel.add(new ConfigurationLabel(TagType.LOG_LIST_LABEL));
        pnlListPanel.add(spcListScrollPane);
        pnlListPanel.add(ComponentFactory.createSpacer());
        pnlListPanel.add(createButtonBar());
        pnlListPanel.add(ComponentFactory.createSpacer());
        
        return pnlListPanel;
    }

    /**
     * Glue on both sides centres the buttons; confirmAction is also installed on the dialog
     * itself.
     */
    private JPanel createButtonBar()
    {
        final ButtonPanel pnlButtonPanel = new ButtonPanel();

        pnlButtonPanel.setLayout(new BoxLayout(pnlButtonPanel, BoxLayout.X_AXIS));
        pnlButtonPanel.add(Box.createHorizontalGlue());
        pnlButtonPanel.add(openSelectedAction  .createButton());
        pnlButtonPanel.add(ComponentFactory.createSpacer());
        pnlButtonPanel.add(exportSelectedAction.createButton());
        pnlButtonPanel.add(ComponentFactory.createSpacer());
        pnlButtonPanel.add(exportAllAction     .createButton());
        pnlButtonPanel.add(ComponentFactory.createSpacer());
        pnlButtonPanel.add(confirmAction       .createButton());
        pnlButtonPanel.add(Box.createHorizontalGlue());
        pnlButtonPanel.finishLayout();

        ComponentFactory.installAction(this, confirmAction);

        return pnlButtonPanel;
    }

    /**
     * Builds every given log into one in-memory string and shows it in a LogTextDialog owned by
     * the main window. A partial decryption keeps what was decrypted and marks the cut with "...";
     * only complete failures count toward iFailed.
     */
    private void showLogs(final File[] fLogFiles)
    {
        int iFailed = 0;
        String sNumOfLogs;
        final StringWriter swWriter = new StringWriter();
        final StringBuffer sbBuffer = swWriter.getBuffer();
        
        LOGGER.info("User opened the following event log(s): {}", Arrays.toString(fLogFiles));

        for (File currentFile : fLogFiles)
        {
            swWriter.write("============================== ");
            swWriter.write("Log file: ");
            swWriter.write(currentFile.getAbsolutePath());
            swWriter.write(" =============================");
            swWriter.write(LINE_SEPARATOR);

            // Records the buffer length just after the header so a failed decryption can be rolled
            // back to it, keeping the header but dropping any half-written text.
            int iWriterLen = sbBuffer.length();

            try
            {
                LogFileFinder.decryptLog(currentFile, LaunchSettings.getInstance().getLogKey(), swWriter);
            }
            catch (LogDecryptionException cmnEx)
            {
            	if (cmnEx.isPartial())
                {
                    LOGGER.warn("Log '{}' was decrypted partially: {}", currentFile, cmnEx.getMessage());
                    swWriter.write("...");
                    swWriter.write(LINE_SEPARATOR);
                }
                else
                {
                    LOGGER.error("Error decrypting log '{}': {}", currentFile, cmnEx.getMessage());
                    iFailed++;
                    // drop whatever was written for the broken log
                    sbBuffer.setLength(iWriterLen);
                    swWriter.write(LINE_SEPARATOR);
                    swWriter.write("Error decrypting log.");
                    swWriter.write(LINE_SEPARATOR);
                }
            }

            swWriter.write(LINE_SEPARATOR);
        }

        if (iFailed > 0)
        {
            // Example: three files with one failed decryption give "total: 3, decryption error(s):
            // 1", which is then formatted into the title text.
            sNumOfLogs = String.format("total: %d, decryption error(s): %d", fLogFiles.length, iFailed);
        }
        else
        {
            sNumOfLogs = String.format("total: %d", fLogFiles.length);
        }

        final String sTitle = String.format(TagType.LOG_TEXT_TITLE.getText(), sNumOfLogs);

        new LogTextDialog(ClientApp.getMainWindow(), sTitle, swWriter.toString()).setVisible(true);
    }


    /**
     * Asks for a single target file, proposing the log type's prefix plus EXPORT_FILE_SUFFIX;
     * cancelling returns before anything is written. Every log goes into that one UTF-8 file in
     * the same layout as showLogs, followed by a success or error message on the main window.
     */
    private void exportLogs(final File[] fLogFiles)
    {
        final FileChooser fcDialog = new FileChooser(Settings.getLogDirectory());

        fcDialog.setFileSelectionMode(FileChooser.FILES_ONLY);
        fcDialog.setMultiSelectionEnabled(false);
        fcDialog.setDialogType(FileChooser.SAVE_DIALOG);
        fcDialog.setDialogTitle(TagType.EXPORT_LOGS_TITLE.getText());
        fcDialog.setSelectedFile(new File(LogViewerDialog.this.logFileType.logPrefix() + EXPORT_FILE_SUFFIX));

        if (fcDialog.showSaveDialog(ClientApp.getMainWindow()) != FileChooser.APPROVE_OPTION)
        {
            return;
        }

        final File fExportFile = fcDialog.getSelectedFile();
        BufferedWriter bwOut = null;
        LOGGER.debug("Exporting log(s) {} to '{}'...", Arrays.toString(fLogFiles), fExportFile);

        try
        {
            int iFailed = 0;
            String sNumOfLogs;
            // FileOutputStream replaces any existing file of that name.
            bwOut = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fExportFile), "UTF-8"));

            for (final File currentFile : fLogFiles)
            {
                bwOut.write("============================== ");
                bwOut.write("Log file: ");
                bwOut.write(currentFile.getAbsolutePath());
                bwOut.write(" =============================");
                bwOut.write(LINE_SEPARATOR);

                try
                {
                    // decryptLog writes straight into the file, so unlike showLogs a failed
                    // decryption cannot be rolled back; any text it already wrote stays in front
                    // of the error note.
                    LogFileFinder.decryptLog(currentFile, LaunchSettings.getInstance().getLogKey(), bwOut);
                }
                catch (LogDecryptionException cmnEx)
                {
                    if (cmnEx.isPartial())
                    {
                        LOGGER.warn("Log '{}' was decrypted partially: {}", currentFile, cmnEx.getMessage());
                        bwOut.write("...");
                        bwOut.write(LINE_SEPARATOR);
                    }
                    else
                    {
                        LOGGER.error("Error decrypting log '{}': {}", currentFile, cmnEx.getMessage());
                        ++iFailed;
                        bwOut.write(LINE_SEPARATOR);
                        bwOut.write(LINE_SEPARATOR);
                        bwOut.write("Error decrypting log.");
                        bwOut.write(LINE_SEPARATOR);
                    }
                }

                bwOut.write(LINE_SEPARATOR);
            }

            if (iFailed > 0)
            {
                sNumOfLogs = String.format("total: %d, decryption error(s): %d", fLogFiles.length, iFailed);
            }
            else
            {
                sNumOfLogs = String.format("total: %d", fLogFiles.length);
            }

            // The EXPORT_LOGS_SUCCESS text takes the export path and then the totals string.
            final String sSuccess = String.format(TagType.EXPORT_LOGS_SUCCESS.getText(), fExportFile.getAbsolutePath(), sNumOfLogs);
            Log.showInfo(ClientApp.getMainWindow(), sSuccess);
        }
        catch (IOException ioEx)
        {
            // Any IOException, including one raised while opening the file, stops the export at
            // that point; the user sees this message and the exception goes to the logger.
            final String sError = String.format(TagType.EXPORT_LOGS_ERROR.getText(), fExportFile.toString());
            Log.showError(ClientApp.getMainWindow(), sError);
            LOGGER.catching(ioEx);
        }
        finally
        {
            // Runs on every path after the chooser, including when opening failed and bwOut is
            // still null.
            FileUtils.closeQuietly(bwOut);
        }
    }

    /**
     * Returns the selected entries' files in the list's index order, which is newest first; an
     * empty selection gives an empty array.
     */
    private File[] getSelectedFiles()
    {
    	final List<LogFileEntry> selectedValuesList = logList.getSelectedValuesList();
    	final File[] files = new File[selectedValuesList.size()];
        int i = 0;
    	for (LogFileEntry lfeLog : selectedValuesList)
        {
            files[i++] = LogFileEntry.getFile(lfeLog);
        }
        return files;
    }

    /**
     * @return true if the selected logs together are not larger than MAX_LOG_SIZE
     */
    private boolean isWithinSizeLimit()
    {
        long lSize = 0;

        for (final File f : getSelectedFiles())
        {
            lSize += f.length();
        }

        // Example: selecting logs of 6 MB and 5 MB sums to 11 MB, over the limit, so Open Selected
        // is disabled while Export Selected stays enabled.
        return lSize <= MAX_LOG_SIZE;
    }

	/**
	 * These static accessors let the separate action and listener classes reach this dialog's
	 * private state, and each one forwards to the given instance. The raw JList return means
	 * callers cast the elements themselves.
	 */
	static JList getLogList(LogViewerDialog lvdThis) 
	{
		return lvdThis.logList;
	}

	static boolean isWithinSizeLimit(LogViewerDialog lvdThis)
	{
		return lvdThis.isWithinSizeLimit();
	}

	static TraderAction getOpenSelectedAction(LogViewerDialog lvdThis)
	{
		return lvdThis.openSelectedAction;
	}

	static TraderAction getExportSelectedAction(LogViewerDialog lvdThis) 
	{
		return lvdThis.exportSelectedAction;
	}
	
	static void showLogs(LogViewerDialog lvdThis, File[] aLogs)
	{
		lvdThis.showLogs(aLogs);
	}

	static void exportLogs(LogViewerDialog lvdThis, File[] aLogs)
	{
		lvdThis.exportLogs(aLogs);		
	}
	
	static File[] getSelectedFiles(LogViewerDialog lvdThis)
	{
		return lvdThis.getSelectedFiles();
	}
	
	static LogFileType getLogFileType(LogViewerDialog lvdThis)
	{
		return lvdThis.logFileType;
	}
	
	static int getLogCount(LogViewerDialog lvdThis)
	{
		return lvdThis.logCount;
	}

	public static void setCachedArgs(String[] cachedArgs1) 
	{
		LogViewerDialog.cachedArgs = cachedArgs1;
	}

	public static String[] getCachedArgs() 
	{
		return LogViewerDialog.cachedArgs;
	}
}
