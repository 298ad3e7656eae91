/*
 * Holds the client's user settings (trade export, auto export, auto logoff, auto restart, Java
 * binary location, P&L time zone, cloud saving) and serves them through the IExportSettings
 * interface. normalizeSettings is meant to run after the settings are loaded. It detects the local
 * Java path, switches off incomplete auto export, builds the export column manager, splits older
 * file settings for sessions below version 890, and fills defaults for the directories, the logoff
 * time and the cloud flags. Several getters and setters do more than read or write a field: they
 * consult the ClientApp singleton or refresh other services. Most branches first check
 * AbstractContent.getStateFlags() and behave differently when it returns null.
 */
package belvalio;

import feature.configure.data_holders.StoredTime;
import feature.messages.MessageKeys;
import feature.welcome.WelcomeShownListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import jclient.ClientApp;
import jclient.login.RestartParameters;

import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnMgr;

import jutils.CalendarWrapper;
import jutils.Log;
import jutils.IdleLockSettings;

/**
 * Settings container
 */
@SuppressWarnings("WeakerAccess,unused")
public class SystemSettings implements IExportSettings {

    /**
     * getAutoExportFilePath picks CSV when the separator is exactly "," and TXT for any other
     * separator.
     */
    private static final String TXT = ".txt";
    private static final String CSV = ".csv";

    /**
     * The default wrapped below through StoredTime.of with an empty stored value. Its getValue()
     * seeds m_autoLogoffTime, and normalizeSettings writes it back when no logoff time is kept.
     */
    private static final String DEFAULT_AUTOLOGOFF_TIME = "11:45";
    private static final StoredTime DEFAULT_AUTOLOGOFF_TIME_VALUE = StoredTime.of("", DEFAULT_AUTOLOGOFF_TIME);

    public static final int MAX_ACCOUNTS_ALLOWED_FOR_PNL = 50;

    public static final String PNL_TIMEZONE_PREFIX_IN_SETTINGS = "pnlTimeZone=\"";
    public static final String PNL_ROLLING_TIMEZONE_PREFIX_IN_SETTINGS = "pnlRollingTimeZone=\"";
    private boolean m_exportTrades;
    /**
     * Starts true, but normalizeSettings turns it off unless the directory, start and stop are all
     * non-empty.
     */
    private boolean m_autoExportEnabled = true;
    private String m_exportDir = "";
    private String m_executionSummaryExportDir = "";
    private String m_autoLogoffTime = DEFAULT_AUTOLOGOFF_TIME_VALUE.getValue();
    private boolean m_autoRestartEnabled;
    private String m_javaBinaryLocation;
    /**
     * Null here differs from empty: normalizeSettings replaces null with the config default
     * directory, while getAutoExportFilePath treats empty as having no directory and returns "".
     */
    private String m_autoExportDirectory = null;
    private String m_autoExportFile = "";
    private String m_autoExportStart = "";
    private String m_autoExportStop = "";
    private int m_autoExportInt;
    private ExportType m_exportType = ExportType.DEFAULT;
    private boolean m_autoExportExt;
    private boolean m_autoExportId;
    private boolean m_autoExportVolLink;
    /**
     * normalizeSettings forces ";" for sessions below version 890, and the separator also decides
     * the .csv or .txt extension.
     */
    private String m_autoExportSeparator = ",";
    private int m_rfqTimeout;
    private boolean m_safety;

    public String m_lastReadTime = "";
    public int m_lastReadNumber = -1;
    private int m_ccpSocketBufferSizes;
    private int m_apiSocketBufferSizes;
    public boolean m_warnOnExitWithPos;
    public boolean m_warnOnExit = true;
    public boolean m_enableChartToolTip;
    public boolean m_redirectChartToolTip;
    private boolean m_twoPendingPages;
    private String m_lastAccount = "";
    private int m_exportSymbol = 100;
    private boolean m_specialClearing;
    private boolean m_exportLocalTimezone = false;
    private boolean m_autoSaveSettings = true;
    /**
     * A boxed Boolean, so null means no choice has been stored yet. normalizeSettings fills null
     * from the restricted user scope, and the getters read null as false.
     */
    private Boolean m_saveWatchlistsToCloud;
    private Boolean m_saveScansToCloud;
    private boolean m_dynamicDataCalc = false;
    /**
     * Held in minutes. setAutoLockTimeout passes it to IdleLockSettings in milliseconds.
     */
    private int m_autoLockTimeout = 0;
    private int m_aggregateGroupLimit = 10;
    private ExecTableColumnMgr m_execAutoExportColumnMgr;
    /**
     * Transient fields are left out of default Java serialization. m_localJavaBinaryLocation is
     * recomputed by findJavaBinaryPath on each normalizeSettings call.
     */
    private transient long m_delayFarmReconnect;
    private transient CalendarWrapper m_borderTime;

    private transient String m_localJavaBinaryLocation;
    private boolean m_applicant;
    private String m_pnlTimeZone;
    /**
     * The device time zone recorded when the P&L time zone was picked. getEffectivePnlTimeZone
     * returns this value, not m_pnlTimeZone itself.
     */
    private String m_deviceTimeZoneAtPnLTimeZoneSelection;
    private boolean m_deviceTimeZoneChangedPromptShown;
    private boolean m_pnlRollingTimeZone;

    public boolean getExportTrades() {
        return m_exportTrades;
    }

    public boolean getTwoPendingPages() {
        return m_twoPendingPages;
    }

    public String getLastAccount() {
        return m_lastAccount;
    }

    @Override
    public String getAutoExportDirectory() {
        return m_autoExportDirectory;
    }

    public String getAutoExportFile() {
        return m_autoExportFile;
    }

    public String getExecutionSummaryExportDir() {
        return m_executionSummaryExportDir;
    }

    public boolean isWarnOnExit() {
        return m_warnOnExit;
    }

    public boolean isWarnOnExitWithPos() {
        return m_warnOnExitWithPos;
    }

    public ExecTableColumnMgr getExecAutoExportColumnMgr() {
        return m_execAutoExportColumnMgr;
    }

    @Override
    public int getExportSymbol() {
        return m_exportSymbol;
    }

    @Override
    public boolean isExportLocalTimezone() {
        return m_exportLocalTimezone;
    }

    public boolean isAutoSaveSettings() {
        return m_autoSaveSettings;
    }

    public boolean isAutoExportEnabled() {
        return m_autoExportEnabled;
    }

    public String getAutoExportStart() {
        return m_autoExportStart;
    }

    public String getAutoExportStop() {
        return m_autoExportStop;
    }

    public int getAutoExportInt() {
        return m_autoExportInt;
    }

    @Override
    public ExportType getExportType() {
        return m_exportType;
    }

    @Override
    public boolean isAutoExportExt() {
        return m_autoExportExt;
    }

    @Override
    public boolean isAutoExportId() {
        return m_autoExportId;
    }

    @Override
    public boolean isAutoExportVolLink() { return m_autoExportVolLink; }

    public String getExportDir() {
        return m_exportDir;
    }

    public String getAutoLogoffTime() {
        return m_autoLogoffTime;
    }

    public boolean isAutoRestartEnabled() {
        return m_autoRestartEnabled;
    }

    /**
     * With null state flags and an empty stored location, this falls back to the path detected in
     * normalizeSettings. setJavaBinaryLocation stores null when the user picks that same path, so
     * the detected path is used and found again on each start.
     */
    public String getJavaBinaryLocation() {
        if (AbstractContent.getStateFlags() == null) {
            if (Log.isEmpty(m_javaBinaryLocation)) {
                return m_localJavaBinaryLocation;
            }
        }

        return m_javaBinaryLocation;
    }

    public String getLocalJavaBinaryLocation() {
        return m_localJavaBinaryLocation;
    }

    public boolean isDynamicDataCalc() {
        return m_dynamicDataCalc;
    }

    @Override
    public String getAutoExportSeparator() {
        return m_autoExportSeparator;
    }

    public int getAutoLockTimeout() {
        return m_autoLockTimeout;
    }

    public int getAggregateGroupLimit() {
        return m_aggregateGroupLimit;
    }

    public long getDelayFarmReconnect() {
        return m_delayFarmReconnect;
    }

    public int getRfqTimeout() {
        return m_rfqTimeout;
    }

    /**
     * Boolean.TRUE.equals reads an unset (null) value as false without unboxing it.
     */
    public boolean isSaveWatchlistsToCloud() {
        return Boolean.TRUE.equals(m_saveWatchlistsToCloud);
    }

    public boolean isSaveScansToCloud() {
        return Boolean.TRUE.equals(m_saveScansToCloud);
    }

    public boolean isApplicant() {
        return m_applicant;
    }

    public String getPnlTimeZone() {
        return m_pnlTimeZone;
    }

    /**
     * With null state flags and the stored flag off, this consults the session preference: if that
     * preference is on, the result is false; otherwise the time zone service's device-time-zone
     * setting decides. With the stored flag on, that setting decides directly. With non-null
     * flags, the stored flag is returned as is.
     */
    public boolean isPnlRollingTimeZone() {
        int[] flags = AbstractContent.getStateFlags();
        boolean rollingTimeZone = m_pnlRollingTimeZone;

        if (flags == null) {
            if (!rollingTimeZone) {
                rollingTimeZone = getClientInstance().getSession().getPreferences().isRollingTimeZone();

                if (rollingTimeZone) {
                    return false;
                }
                else {
                    rollingTimeZone = getClientInstance().getTimeZoneService().isDeviceTimeZoneEnabled();
                }
            } else {
                rollingTimeZone = getClientInstance().getTimeZoneService().isDeviceTimeZoneEnabled();
            }
        }

        if (rollingTimeZone) {
            return true;
        }

        return false;
    }

    /**
     * With null state flags, a non-empty P&L time zone yields the device time zone captured at
     * selection, and an empty one yields null. With non-null flags, m_pnlTimeZone is returned
     * unchanged.
     */
    public String getEffectivePnlTimeZone() {
        int[] flags = AbstractContent.getStateFlags();
        String timeZone = m_pnlTimeZone;
        if (flags == null) {
            if (Log.isNotEmpty(timeZone)) {
                timeZone = m_deviceTimeZoneAtPnLTimeZoneSelection;
            } else {
                timeZone = null;
            }
        }

        return timeZone;
    }

    public boolean isDeviceTimeZoneChangedPromptShown() {
        return m_deviceTimeZoneChangedPromptShown;
    }

    public void setExportTrades(boolean exportTrades) {
        m_exportTrades = exportTrades;
    }

    public void setTwoPendingPages(boolean twoPendingPages) {
        m_twoPendingPages = twoPendingPages;
    }

    public void setLastAccount(String lastAccount) {
        m_lastAccount = lastAccount;
    }

    @Override
    public void setAutoExportDirectory(String autoExportDirectory) {
        m_autoExportDirectory = autoExportDirectory;
    }

    public void setAutoExportFile(String autoExportFile) {
        m_autoExportFile = autoExportFile;
    }

    public void setExecutionSummaryExportDir(String executionSummaryExportDir) {
        m_executionSummaryExportDir = executionSummaryExportDir;
    }

    public void setAutoSaveSettings(boolean autoSaveSettings) {
        m_autoSaveSettings = autoSaveSettings;
    }

    @Override
    public void setExportType(ExportType exportType) {
        m_exportType = exportType;
    }

    public void setAutoExportEnabled(boolean autoExportEnabled) {
        m_autoExportEnabled = autoExportEnabled;
    }

    @Override
    public void setExportSymbol(int exportSymbol) {
        m_exportSymbol = exportSymbol;
    }

    @Override
    public void setExportLocalTimezone(boolean exportLocalTimezone) {
        m_exportLocalTimezone = exportLocalTimezone;
    }

    @Override
    public void setAutoExportId(boolean autoExportId) {
        m_autoExportId = autoExportId;
    }

    @Override
    public void setAutoExportVolLink(boolean autoExportVolLink) { m_autoExportVolLink = autoExportVolLink; }

    @Override
    public void setAutoExportExt(boolean autoExportExt) {
        m_autoExportExt = autoExportExt;
    }

    public void setAutoExportStart(String autoExportStart) {
        m_autoExportStart = autoExportStart;
    }

    public void setAutoExportStop(String autoExportStop) {
        m_autoExportStop = autoExportStop;
    }

    public void setAutoExportInt(int autoExportInt) {
        m_autoExportInt = autoExportInt;
    }

    public void setExportDir(String exportDir) {
        m_exportDir = exportDir;
    }

    public void setDynamicDataCalc(boolean dynamicDataCalc) {
        m_dynamicDataCalc = dynamicDataCalc;
    }

    @Override
    public void setAutoExportSeparator(String autoExportSeparator) {
        m_autoExportSeparator = autoExportSeparator;
    }

    public void setDelayFarmReconnect(long delayFarmReconnect) {
        m_delayFarmReconnect = delayFarmReconnect;
    }

    public void setWarnOnExit(boolean warnOnExit) {
        m_warnOnExit = warnOnExit;
    }

    public void setAutoRestartEnabled(boolean autoRestartEnabled) {
        m_autoRestartEnabled = autoRestartEnabled;
    }

    public void setSaveWatchlistsToCloud(boolean saveWatchlistsToCloud) {
        m_saveWatchlistsToCloud = saveWatchlistsToCloud;
    }

    public void setAutoLogoffTime(String autoLogoffTime) {
        m_autoLogoffTime = autoLogoffTime;
    }

    public void setSaveScansToCloud(boolean saveScansToCloud) {
        m_saveScansToCloud = saveScansToCloud;
    }

    public void setApplicant(boolean applicant) {
        m_applicant = applicant;
    }

    public void setPnlTimeZone(String pnlTimeZone) {
        m_pnlTimeZone = pnlTimeZone;
    }

    public void setPnlRollingTimeZone(boolean pnlRollingTimeZone) {
        m_pnlRollingTimeZone = pnlRollingTimeZone;
    }

    public void setDeviceTimeZoneAtPnLTimeZoneSelection(String deviceTimeZoneAtPnLTimeZoneSelection) {
        m_deviceTimeZoneAtPnLTimeZoneSelection = deviceTimeZoneAtPnLTimeZoneSelection;
    }

    public void setDeviceTimeZoneChangedPromptShown(boolean deviceTimeZoneChangedPromptShown) {
        m_deviceTimeZoneChangedPromptShown = deviceTimeZoneChangedPromptShown;
    }

    private static ClientApp getClientInstance() {
        return ClientApp.getInstance();
    }

    /**
     * Converts minutes to milliseconds for the idle lock, e.g. 5 becomes 5 * 60 * 1000 = 300000,
     * and 0 stays 0.
     */
    public void setAutoLockTimeout(int autoLockTimeout) {
        m_autoLockTimeout = autoLockTimeout;
        IdleLockSettings.getInstance().setIdleTimeout(autoLockTimeout * 60 * 1000);
    }

    /**
     * With null state flags, an unchanged value returns early so the aggregate service is not
     * refreshed. Any other value is stored and triggers a refresh.
     */
    public void setAggregateGroupLimit(int aggregateGroupLimit) {
        if (AbstractContent.getStateFlags() == null) {
            if (m_aggregateGroupLimit == aggregateGroupLimit) {
                return;
            }
        }
        m_aggregateGroupLimit = aggregateGroupLimit;
        getClientInstance().getAggregateService().refresh();
    }

    public void normalizeSettings() {
        int[] flags = AbstractContent.getStateFlags();
        m_localJavaBinaryLocation = findJavaBinaryPath();
        // The log text starts as the bare directory and is swapped for a full directory/start/stop
        // description only when the state flags are null.
        String msg = m_autoExportDirectory;

        // auto export is switched off unless directory, start and stop are all set
        if (flags != null || Log.isEmpty(m_autoExportDirectory) || Log.isEmpty(m_autoExportStart) || Log.isEmpty(m_autoExportStop)) {
            if (flags == null) {
                msg = "autoexport set to stop: " + m_autoExportDirectory + ", start: " + m_autoExportStart + ", stop: " + m_autoExportStop;
            }
            Log.logInfo(msg);
            setAutoExportEnabled(false);
        }

        if (flags == null) {
            // The column manager is created only once. The export type is set from the extended
            // flag first, so it is in place before the collection is built with this instance.
            if (m_execAutoExportColumnMgr == null) {
                if (isAutoExportExt()) {
                    setExportType(ExportType.EXTENDED);
                } else {
                    setExportType(ExportType.DEFAULT);
                }
                m_execAutoExportColumnMgr = new ExecTableColumnMgr(new ExecTableColumnCollection(this));
            }
        }

        int version;

        if (flags == null) {
            // Checked after the EXTENDED/DEFAULT choice, so id or vol-link export overrides it
            // with CUSTOM.
            if (isAutoExportId() || isAutoExportVolLink()) {
                setExportType(ExportType.CUSTOM);
            }

            // Empty export directories fall back to Settings.getDefaultDirectory().
            if (Log.isEmpty(m_exportDir)) {
                m_exportDir = Settings.getDefaultDirectory();
            }

            if (Log.isEmpty(m_executionSummaryExportDir)) {
                m_executionSummaryExportDir = Settings.getDefaultDirectory();
            }

            // When trading is enabled, the remembered account is cleared.
            if (getClientInstance().isTradingEnabled()) {
                m_lastAccount = "";
            }

            version = getClientInstance().getSession().getVersionInfo().getVersion();
        } else {
            setExportType(ExportType.CUSTOM);
            version = Log.isEmpty(m_exportDir) ? 1 : 0;
        }
        // Uses the final export type, so it must come after every setExportType above. It also
        // needs m_execAutoExportColumnMgr to be non-null.
        m_execAutoExportColumnMgr.setWinType(ExportType.columnLayout(getExportType()));

        // For sessions below version 890, the stored file name is split into directory and name,
        // e.g. "/home/u/out/trades.csv" gives directory "/home/u/out" and file "trades.csv". A
        // bare name with null state flags gives directory "". The separator becomes ";".
        if (version < 890) {
            m_autoExportSeparator = ";";
            File f = new File(m_autoExportFile);
            if (flags == null) {
                m_autoExportDirectory = f.getParent() == null ? "" : f.getParent();
            } else {
                m_autoExportDirectory = f.getParent();
            }
            m_autoExportFile = f.getName();
        }

        // A directory that is still null takes the config default. An empty one left by the split
        // above stays empty.
        if (flags != null || m_autoExportDirectory == null) {
            m_autoExportDirectory = getClientInstance().getConfig().getDefaultDirectory();
        }

        version = getClientInstance().getSession().getVersionInfo().getVersion();
        boolean hasLogoffTime;
        if (flags == null) {
            // Writes the field directly rather than calling setAutoLockTimeout, so
            // IdleLockSettings is not updated here.
            if (version < 891) {
                m_autoLockTimeout = 0;
            }
            hasLogoffTime = Log.isNotEmpty(m_autoLogoffTime);
        } else {
            hasLogoffTime = version != 0;
        }

        if (hasLogoffTime) {
            // The stored time goes through StoredTime.of with "11:45" as fallback. An empty time
            // skips this and takes the default directly.
            m_autoLogoffTime = StoredTime.of(m_autoLogoffTime, DEFAULT_AUTOLOGOFF_TIME).getValue();
        }
        // An empty logoff time skips the parse above and takes the "11:45" default instead.
        if (!hasLogoffTime || flags != null) {
            m_autoLogoffTime = DEFAULT_AUTOLOGOFF_TIME_VALUE.getValue();
        }

        // Restart parameters are applied only when the welcome screen becomes visible, after the
        // welcome messages are refreshed. The listener is registered only when auto restart is
        // enabled and RestartParameters allows it.
        if (flags == null) {
            if (m_autoRestartEnabled && RestartParameters.isRestartAllowed()) {
                getClientInstance().getEventBus().register(new WelcomeShownListener() {
                    @Override
                    public void onVisible() {
                        MessageKeys.welcomeMessages.refresh();
                        RestartParameters.applyParameters();
                    }
                });
            }
            // Unset cloud flags default to whether the user scope is restricted. The return ends
            // the path taken when the state flags are null.
            if (m_saveWatchlistsToCloud == null) {
                m_saveWatchlistsToCloud = getClientInstance().getConfig().getUserScope().isRestrictedUserScope();
            }
            if (m_saveScansToCloud == null) {
                m_saveScansToCloud = getClientInstance().getConfig().getUserScope().isRestrictedUserScope();
            }
            return;
        }

        if (m_saveWatchlistsToCloud == null) {
            m_saveScansToCloud = getClientInstance().getConfig().getUserScope().isRestrictedUserScope();
        }
    }

    /**
     * Releases the column manager built in normalizeSettings through Log.dispose.
     */
    @Override
    public void destroy() {
        Log.dispose(m_execAutoExportColumnMgr);
    }

    /**
     * On Windows, this returns javaw inside the sun.boot.library.path directory, and on macOS the
     * fixed /usr/bin/java. Elsewhere it runs "which java" through /bin/sh and keeps the first
     * output line. No output leaves readLine null, and any exception from exec or reading also
     * leaves the result null.
     */
    private static String findJavaBinaryPath() {
        int[] flags = AbstractContent.getStateFlags();
        String path = null;
        int commandLength;

        if (flags == null) {
            if (Log.isWindows()) {
                StringBuilder sb = new StringBuilder();
                sb.append(System.getProperty("sun.boot.library.path"));
                sb.append(File.separatorChar);
                sb.append("javaw");
                return sb.toString();
            }

            if (Log.isMacOs()) {
                return "/usr/bin/java";
            }
            commandLength = 3;
        } else {
            commandLength = Log.isWindows() ? 1 : 0;
        }

        String[] command = new String[commandLength];
        command[0] = "/bin/sh";
        command[1] = "-c";
        command[2] = "which java";
        try {
            Process process = Runtime.getRuntime().exec(command);
            // try-with-resources closes the reader, and the finally block destroys the process
            // even if reading throws.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                path = reader.readLine();
            } finally {
                process.destroy();
            }
        } catch (Exception ignore) {
        }
        return path;
    }


    /**
     * With null state flags and a file name set, this joins the directory and the name, or returns
     * "" when the directory is empty. Without a file name, it builds a timestamped name instead,
     * e.g. directory "/x" with separator ";" gives "/x/trades.<timestamp>.txt".
     */
    public String getAutoExportFilePath() {
        int[] flags = AbstractContent.getStateFlags();
        String fileName = m_autoExportFile;

        if (flags == null) {
            if (!Log.isEmpty(m_autoExportFile)) {
                fileName = "";
                if (!Log.isEmpty(m_autoExportDirectory)) {
                    fileName = new File(m_autoExportDirectory, m_autoExportFile).getAbsolutePath();
                }
                return fileName;
            }
            // The timestamp stands in for the missing file name, so each call can produce a new
            // name.
            fileName = CalendarWrapper.getTimestamp();
        }

        String extension = ",";
        if (flags == null) {
            extension = ",".equals(m_autoExportSeparator) ? CSV : TXT;
        }
        fileName = "trades." + fileName + extension;

        if (flags == null) {
            return Log.isEmpty(m_autoExportDirectory) ? "" : new File(m_autoExportDirectory, fileName).getAbsolutePath();
        }

        return m_autoExportDirectory;
    }

    /**
     * With null state flags, an empty time is invalid. Otherwise the time is valid only if
     * StoredTime.of, given no fallback, returns a non-null value. With non-null flags, the result
     * is simply whether the time is empty.
     */
    public boolean hasValidAutoLogoffTime() {
        int[] flags = AbstractContent.getStateFlags();
        boolean result = false;
        boolean empty = Log.isEmpty(getAutoLogoffTime());

        if (flags != null) {
            return empty;
        }

        if (empty) {
            return false;
        }

        // a valid auto logoff time reads as a time of day (H:mm)
        if (StoredTime.of(getAutoLogoffTime(), null).getValue() != null) {
            result = true;
        }

        return result;
    }

    /**
     * With null state flags, a value equal (by Log.equalsSafe) to the detected local path is
     * stored as null, so the getter keeps following the detected path. Any other value is stored
     * as given.
     */
    public void setJavaBinaryLocation(String javaBinaryLocation) {
        if (AbstractContent.getStateFlags() == null) {
            if (!Log.equalsSafe(m_localJavaBinaryLocation, javaBinaryLocation)) {
                m_javaBinaryLocation = javaBinaryLocation;
                return;
            }
        }
        m_javaBinaryLocation = null;
    }
}
