package belvalio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import jclient.ClientApp;
import jclient.installer.InstallerPaths;

import jfix.CashSettings;
import jfix.OrderPresetManager;

import belvalio.desktoptab.DesktopTabConfigurationList;

import feature.watchlist.WatchlistList;

import jtable.layout.LayoutSettings;

import jutils.ArString;

import mivalia.ISetting;
import mivalia.ListOfStrings;
import mivalia.XmlGenerator;

import qmor.tickdot.TickDotSettings;

import talrenex.ExecPreferences;

import trader.workspace.WorkspaceCollection;
import feature.optionseries.OptionSeriesSettings;

/**
 * The settings of one user: the container that the settings XML reads and writes field by field.
 * The static members name the files around it: the root holds the installation's files, each
 * profile (a user) has a folder below it holding its workspace file ROOT.xml.
 */
public class Settings implements ISetting {
	/** The policy that decides which of the brokerage's addresses may be opened. */
	public feature.ssoserver.UrlPolicy urlPolicy() { return feature.ssoserver.UrlPolicy.INSTANCE; }

	/** Whether the user may see the company calendar, by the features the user has. */
	public jcolumn.company.CompanyCalendarAccess companyCalendar() {
		return new jcolumn.company.CompanyCalendarAccess(ClientApp.getInstance().getSelector());
	}

	/** How the portfolio views are refreshed (the analytics settings keep its key). */
	private PortfolioUpdate portfolioUpdate = PortfolioUpdate.DEFAULT;

	public PortfolioUpdate getPortfolioUpdate() {
		return portfolioUpdate;
	}

	/** Whether the P&L's day rolls with a time zone of the user's choice (the system settings read it). */
	private boolean m_rollingTimeZone;

	public boolean isRollingTimeZone() {
		return m_rollingTimeZone;
	}

	public void setRollingTimeZone(boolean rollingTimeZone) {
		m_rollingTimeZone = rollingTimeZone;
	}

	/** The trendlines and markers that charts share, under their share keys. */
	private final transient belvalio.chart.SharedAnnotationMap m_sharedAnnotations = new belvalio.chart.SharedAnnotationMap();
	private final transient belvalio.chart.SharedMarkerMap m_sharedMarkers = new belvalio.chart.SharedMarkerMap();

	public belvalio.chart.SharedAnnotationMap sharedAnnotations() {
		return m_sharedAnnotations;
	}

	public belvalio.chart.SharedMarkerMap sharedMarkers() {
		return m_sharedMarkers;
	}

	/** Base name of the settings files: ROOT.xml, ROOT.bak.xml and the numbered ROOT.N.xml copies. */
	public static final String ROOT = "jts";

	private static final String XML = ".xml";
	private static final String LOG_DIR = "logs";
	private static final String LAUNCHER_LOG_DIR = "launcher";

	/** The profile (user folder) whose files getUserFilePath names; the root itself while none is set. */
	private static String s_profile;

	private ListOfStrings m_baskets = new ListOfStrings();
	private DisplayType m_rateDisplayType;
	private DisplayType m_slbDisplayType = DisplayType.SLB_FEE_RATE;
	private String m_fontFamily;
	private String m_fontName;
	private HomeExchangeGroup m_exchangeGroup = HomeExchangeGroup.US_STOCKS_HOME_EXCHANGE_GROUP;
	private AccountSettings m_accountSettings = new AccountSettings();
	private NoticeSettings m_noticeSettings = new NoticeSettings();
	private AccountViewSettings m_accountView = new AccountViewSettings();
	private UrlSettings m_urlSettings = new UrlSettings();
	/** Not written with the settings: the layouts are made from their tables' defaults. */
	private final transient TableLayouts m_tableLayouts = new TableLayouts();
	/** Not written with the settings: the filters are registered by the sections that use them. */
	private final transient TableSettings m_tableSettings = new TableSettings();
	/** Whether the market value sections outside the account window show their notice. */
	private boolean m_noticeEnabled;
	/** Not written with the settings: the listeners of this session. */
	private final transient belvalio.event.SettingsEvents m_events = new belvalio.event.SettingsEvents(this);
	private LayoutSettings m_layoutSettings = new LayoutSettings();
	/** Not written with the settings: nothing edits the chart defaults yet, and their period has no
	 * form the settings file reads back. */
	private transient belvalio.chart.UserChartSettings m_chartSettings = new belvalio.chart.UserChartSettings();
	private GeneralSettings m_generalSettings = new GeneralSettings();
	private TraderConfigs m_traderConfigs = new TraderConfigs();
	private OrderWizardSettings m_orderWizardSettings = new OrderWizardSettings();
	private OrderSettings m_orderSettings = new OrderSettings();
	/** Whether the windows show the trade view, in which the ticket also shows the position. */
	private boolean m_tradeViewMode;
	private UpgradeHistory m_upgradeHistory = new UpgradeHistory();
	/** Frozen and delayed market data choices, eSignal and quote display options. */
	private rallero.MarketDataSettings m_marketDataSettings = new rallero.MarketDataSettings();
	/** The UI settings, read by name where the workspace feature is switched. */
	public UISettings m_ui = new UISettings();
	private StatusBarSettings m_statusBar = new StatusBarSettings();
	private TickDotSettings m_tickDots = new TickDotSettings();
	private WorkspaceCollection m_workspaces = new WorkspaceCollection();
	private WorkspaceSettings m_workspaceSettings = new WorkspaceSettings();
	private DesktopPreferences m_desktopPreferences = new DesktopPreferences();
	private LayoutPrefs m_layoutPrefs = new LayoutPrefs();
	private TabPreferences m_tabPreferences = new TabPreferences();
	private boolean m_welcomeForced;
	private ColumnSettings m_columnSettings = new ColumnSettings();
	private ShowInBaseSetting m_showInBase = new ShowInBaseSetting();
	private CompressionSetting m_compressionSetting = new CompressionSetting();
	private boolean m_rateDisplayed;
	private SizeDisplayType m_sizeDisplayType = SizeDisplayType.NORMAL;
	/** The execution window's preferences, under the key of the window (its name). */
	private final transient ExecPreferences m_executionPreferences = new ExecPreferences("Execution Window");
	private OrderDefaultNode m_orderDefaults;
	private PresetState m_presetState = new PresetState();
	private ArString m_inactiveCurrencies = new ArString();
	/** The keys the user gave the hotkeys on the hotkeys page (HotkeyMgr.saveKeys). */
	private ListOfStrings m_hotkeys = new ListOfStrings();
	private TradeLogSettings m_tradeLogSettings = new TradeLogSettings();
	private BlotterSettings2 m_blotterSettings = new BlotterSettings2();
	private FontSettings m_fontSettings = new FontSettings();
	/** The date formats that the settings dialog's date formats page edits. */
	private feature.formatter.DateFormats m_dateFormats = new feature.formatter.DateFormats();
	private final transient java.util.Map<String, trader.common.PanelSettings> m_panelSettings = new java.util.HashMap<String, trader.common.PanelSettings>();
	private feature.blotter.confirm.ConfirmSettings m_confirmSettings = new feature.blotter.confirm.ConfirmSettings();
	private FundamentalsSettings m_fundamentalsSettings = new FundamentalsSettings();
	private FeatureSettings m_featureSettings = new FeatureSettings();
	private SimilarProductsSettings m_similarProductsSettings = new SimilarProductsSettings();
	private transient feature.company.fundamentals.FundamentalsSectionMgr m_fundamentalsSectionMgr;
	private WatchlistList m_globalWatchlists;
	private WatchlistList m_tlWatchlists;
	private DesktopTabConfigurationList m_desktopTabs;
	/** The user's sidecar scanner templates, which the sidecar template store keeps. */
	private scanner.sidecar.vehicle.SidecarScannerTemplateList m_sidecarTemplates = new scanner.sidecar.vehicle.SidecarScannerTemplateList();
	/** Whether the optional preprocessing of the scanner parameters is switched off. */
	private boolean m_skipOptionalScanProcessing;
	/** Whether the scanner sidecar's filter selector has been shown. */
	private boolean m_sidecarShown;
	private boolean m_tradeLogEnabled = true;
	/** Whether orders for bonds must be backed by enough price points (trader.order.confirm.muni). */
	private boolean m_bondComplianceEnabled = true;
	private boolean m_pnlLogging;
	/** Whether quotes skip the farms' BBO exchange and snapshot permissions (rallero.QuoteHandler). */
	private boolean m_legacyMode;
	/** Whether the positions show the daily P&L. */
	private boolean m_dailyPnlActive;
	private boolean m_navPriceEnabled;
	private boolean m_realignEnabled;
	private boolean m_priceRatioEnabled;
	private boolean m_fxConversionShown;
	private boolean m_cancelAlwaysAllowed;
	private boolean m_showAccountSuffix;
	/** Whether a combo's legs are shown as positions of their own, not valued with the combo. */
	private boolean m_separateComboLegs;
	/** Whether the position column's tooltip shows the position's value. */
	private boolean m_showValueInTooltip;
	private boolean m_fontScalingEnabled = true;
	/** Which kinds of attached order the order menu offers (scale, auction, conditional). */
	private boolean m_scaleAttachEnabled = true;
	private boolean m_auctionAttachEnabled = true;
	private boolean m_conditionalAttachEnabled = true;
	/** Whether orders may be reported as trades done away, and whether the menu always offers it. */
	private boolean m_allowAwayTrades;
	private boolean m_forceAwayTrades;
	/** Whether orders of instruments with performance details are edited with them. */
	private boolean m_performanceDetailsEnabled;
	private ArString m_currencies = new ArString();
	/** The symbols of tracked presets that the user removed. */
	private ArString m_removedSymbols = new ArString();
	private boolean m_cashSettingsEnabled;
	private boolean m_contentCopied = true;
	/** Whether the fundamentals pages draw their text in black (read once by HtmlStyles). */
	private boolean m_blackText;
	/** Whether order tickets color their captions by whether the order's size is set. */
	private boolean m_colorBySize;
	/** Whether news details show the path of sections and categories that their related links came by. */
	private boolean m_showPath;
	/** Whether volatilities are shown in percent rather than as fractions. */
	private boolean m_percentFormat;

	private transient List<ICleanupSettings> m_cleanups = new ArrayList<ICleanupSettings>();
	private transient boolean m_fromBundle;
	private transient boolean m_loaded;
	private transient CashSettings m_cashSettings;
	private final transient SecTypeRules m_secTypeRules = new SecTypeRules();
	private final transient java.beans.PropertyChangeSupport m_changes = new java.beans.PropertyChangeSupport(this);

	public static void setProfile(String profile) { s_profile = profile; }

	/** A file of the installation's root directory. */
	public static String getRootFilePath(String name) {
		return new File(ClientApp.getSettingsRoot(), name).getPath();
	}

	/** A file of the current profile's folder. */
	public static String getUserFilePath(String name) {
		return s_profile == null ? getRootFilePath(name) : new File(getRootFilePath(s_profile), name).getPath();
	}

	/** A file that the session writes beside the settings: message traces, jts.ini. */
	public static String getFilePath(String name) {
		return getUserFilePath(name);
	}

	public static String getWorkspaceFile() { return getUserFilePath(ROOT + XML); }

	public static String getBackupWorkspaceFile() { return getUserFilePath(ROOT + ".bak" + XML); }

	/** Where the diagnostics bundle writes its copy of the settings. */
	public static String getDiagnosticSettingsPath() { return getUserFilePath(ROOT + ".diagnostic" + XML); }

	public static String getLogDir() { return getRootFilePath(LOG_DIR); }

	public static String getLogDirectory() { return getLogDir(); }

	public static String getLauncherLogDir() {
		File log = InstallerPaths.getLogFile();
		return log.getParent() != null ? new File(log.getParentFile(), LAUNCHER_LOG_DIR).getPath() : getRootFilePath(LAUNCHER_LOG_DIR);
	}

	/** The directory that exports and baskets start in while none is chosen. */
	public static String getDefaultDirectory() { return System.getProperty("user.home"); }

	/** The profiles: folders of the root that hold a workspace file. */
	public static String[] listProfiles() {
		List<String> profiles = new ArrayList<String>();
		File[] dirs = new File(ClientApp.getSettingsRoot()).listFiles();
		if (dirs != null) {
			for (File dir : dirs) {
				if (dir.isDirectory() && new File(dir, ROOT + XML).exists()) {
					profiles.add(dir.getName());
				}
			}
		}
		return profiles.toArray(new String[profiles.size()]);
	}

	public static HomeExchangeGroup getExchangeGroup(Settings settings) { return settings.m_exchangeGroup; }

	/** The build of the program that wrote these settings; new settings are the running build's. */
	private String m_version = jfix.ActionHandler.buildNo();

	public jutils.VersionInfo getVersionInfo() { return new jutils.VersionInfo(m_version); }

	/** A step that runs before the settings are next written. */
	public void addCleanup(ICleanupSettings cleanup) {
		m_cleanups.add(cleanup);
	}

	/** Writes these settings as XML to the file, indented when asked, after the cleanups ran. */
	public void saveTo(String path, boolean indent) throws IOException {
		for (ICleanupSettings cleanup : m_cleanups) {
			cleanup.cleanup();
		}
		m_version = jfix.ActionHandler.buildNo();
		String xml = XmlGenerator.SUPERIOR_INSTANCE.getXml(this, XmlGenerator.NEW_HEADER, indent);
		File temp = new File(path + ".tmp");
		try (Writer out = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
			out.write(xml);
		}
		Files.move(temp.toPath(), new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Writes these settings to the workspace file of the current profile; a failure is logged.
	 * Settings not yet loaded (the welcome's workspace is not in) are not written: the file keeps
	 * what the last close saved, and a first run stays one.
	 */
	public void save() {
		if (!m_loaded) {
			return;
		}
		try {
			saveTo(getWorkspaceFile(), true);
		} catch (IOException e) {
			jutils.Log.error("Cannot save the settings: " + e.getMessage());
		}
	}

	public ListOfStrings getBaskets() { return m_baskets; }

	public ListOfStrings getHotkeys() { return m_hotkeys; }

	public feature.formatter.DateFormats dateFormats() { return m_dateFormats; }

	/** The display type of rate columns; getDisplayType and getRateDisplayType name the same setting. */
	public DisplayType getDisplayType() { return m_rateDisplayType; }
	public DisplayType getRateDisplayType() { return m_rateDisplayType; }
	public void setDisplayType(DisplayType type) { setRateDisplayType(type); }
	public void setRateDisplayType(DisplayType type) {
		DisplayType old = m_rateDisplayType;
		m_rateDisplayType = type;
		m_changes.firePropertyChange("RateDisplayType", old, type);
	}

	public DisplayType getSlbDisplayType() { return m_slbDisplayType; }
	public void setSlbDisplayType(DisplayType type) {
		DisplayType old = m_slbDisplayType;
		m_slbDisplayType = type;
		m_changes.firePropertyChange("SlbDisplayType", old, type);
	}

	/** How sizes (quantities, face values) are shown. */
	public SizeDisplayType getSizeDisplayType() { return m_sizeDisplayType; }
	public void setSizeDisplayType(SizeDisplayType type) {
		SizeDisplayType old = m_sizeDisplayType;
		m_sizeDisplayType = type;
		m_changes.firePropertyChange("SizeDisplayType", old, type);
	}

	/** Listeners told when the settings are applied (the client's "Configuration" change), with the setting listeners. */
	private transient List<trader.configuration.ConfigListener> m_configListeners = new java.util.concurrent.CopyOnWriteArrayList<trader.configuration.ConfigListener>();
	private transient belvalio.event.ListenerSupport<belvalio.event.SettingListener> m_settingEvents = new belvalio.event.ListenerSupport<belvalio.event.SettingListener>();
	private transient boolean m_followsClient;

	public void addListener(trader.configuration.ConfigListener listener) {
		synchronized (m_configListeners) {
			if (!m_followsClient) {
				m_followsClient = true;
				ClientApp.getInstance().addListener("Configuration", this::fireConfigChanged);
			}
		}
		if (listener != null && !m_configListeners.contains(listener)) {
			m_configListeners.add(listener);
		}
	}

	public void removeListener(trader.configuration.ConfigListener listener) { m_configListeners.remove(listener); }

	/** The listeners told when a setting changed. */
	public belvalio.event.ListenerSupport<belvalio.event.SettingListener> getSettingEvents() { return m_settingEvents; }

	private final transient belvalio.event.SettingsListeners m_listeners = new belvalio.event.SettingsListeners();

	/** The listeners of the settings by kind of setting. */
	public belvalio.event.SettingsListeners listeners() { return m_listeners; }

	/** Tells the configuration listeners, then the setting listeners, that the settings were applied. */
	public void fireConfigChanged() {
		for (trader.configuration.ConfigListener listener : m_configListeners) {
			listener.configChanged();
		}
		m_settingEvents.fireChanged();
	}

	/** Listeners hear each change of a display type, by its property name. */
	public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) { m_changes.addPropertyChangeListener(listener); }
	public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) { m_changes.removePropertyChangeListener(listener); }

	public String getFontFamily() { return m_fontFamily; }
	public void setFontFamily(String family) { m_fontFamily = family; }
	public String getFontName() { return m_fontName != null ? m_fontName : m_fontFamily; }

	/** Back to the look and feel's fonts: no family or name of the user's choice. */
	public void resetFonts() {
		m_fontFamily = null;
		m_fontName = null;
	}

	public AccountSettings getAccountSettings() { return m_accountSettings; }
	/** The one-time notices the user has seen. */
	public NoticeSettings getNoticeSettings() { return m_noticeSettings; }
	public NoticeSettings getNotices() { return m_noticeSettings; }
	/** The tree of order presets that orders look their preset up in (the one the start registers). */
	public OrderDefaultSet getOrderDefaultLinks() { return ClientApp.getInstance().getOrderDefaultSet(); }
	public AccountViewSettings getView() { return m_accountView; }
	public UrlSettings getUrlSettings() { return m_urlSettings; }
	public TableLayouts tableLayouts() { return m_tableLayouts; }
	public TableSettings getTableSettings() { return m_tableSettings; }
	public boolean isNoticeEnabled() { return m_noticeEnabled; }
	public void setNoticeEnabled(boolean enabled) { m_noticeEnabled = enabled; }
	public belvalio.event.SettingsEvents getEvents() { return m_events; }
	public belvalio.event.SettingsEvents events() { return m_events; }
	public LayoutSettings getLayoutSettings() { return m_layoutSettings; }
	public LayoutSettings layoutSettings() { return m_layoutSettings; }
	public belvalio.chart.UserChartSettings chartSettings() { return m_chartSettings; }
	public belvalio.chart.UserChartSettings getChartSettings() { return chartSettings(); }
	public GeneralSettings getGeneralSettings() { return m_generalSettings; }
	/** The display options of the tables' column menus: the general settings. */
	public GeneralSettings getDisplayOptions() { return m_generalSettings; }
	public GeneralSettings portfolioSettings() { return m_generalSettings; }
	public TraderConfigs getTraderConfigs() { return m_traderConfigs; }
	public OrderWizardSettings getOrderWizardSettings() { return m_orderWizardSettings; }
	public OrderSettings getOrderSettings() { return m_orderSettings; }
	/** The trading settings (the order settings), as the order ticket reads them. */
	public OrderSettings getTraderSettings() { return m_orderSettings; }
	public boolean isTradeViewMode() { return m_tradeViewMode; }
	public void setTradeViewMode(boolean on) { m_tradeViewMode = on; }
	public UpgradeHistory getUpgradeHistory() { return m_upgradeHistory; }
	public rallero.MarketDataSettings getMarketDataSettings() { return m_marketDataSettings; }
	/** The UI settings; menuSettings, ui, getUiSettings and getUISettings all name them. */
	public UISettings menuSettings() { return m_ui; }
	public UISettings ui() { return m_ui; }
	public StatusBarSettings getStatusBarSettings() { return m_statusBar; }
	public UISettings getUiSettings() { return m_ui; }
	public UISettings getUISettings() { return m_ui; }
	public TickDotSettings tickDots() { return m_tickDots; }
	public WorkspaceCollection getWorkspaces() { return m_workspaces; }
	/** The settings of the workspaces feature; getWorkspaceOptions and getWorkspaceSettings name them. */
	public WorkspaceSettings getWorkspaceOptions() { return m_workspaceSettings; }
	public WorkspaceSettings getWorkspaceSettings() { return m_workspaceSettings; }
	public DesktopPreferences getDesktopPreferences() { return m_desktopPreferences; }
	public LayoutPrefs getLayoutPrefs() { return m_layoutPrefs; }
	public TabPreferences getTabPreferences() { return m_tabPreferences; }
	public ExecPreferences getExecutionPreferences() { return m_executionPreferences; }
	public ColumnSettings columnSettings() { return m_columnSettings; }
	public scanner.sidecar.vehicle.SidecarScannerTemplateList getSidecarTemplates() { return m_sidecarTemplates; }
	public boolean skipsOptionalScanProcessing() { return m_skipOptionalScanProcessing; }
	public ShowInBaseSetting showInBase() { return m_showInBase; }
	public CompressionSetting getCompressionSetting() { return m_compressionSetting; }
	/** Whether the option series show the rate as it is rather than scaled. */
	public boolean isRateDisplayed() { return m_rateDisplayed; }
	public void setSidecarShown(boolean shown) { m_sidecarShown = shown; }
	/** Whether the welcome window shows even when a workspace file exists. */
	public boolean isWelcomeForced() { return m_welcomeForced; }

	/** The saved tree of order presets, null before the presets were first saved. */
	public OrderDefaultNode getOrderDefaults() { return m_orderDefaults; }
	public void setOrderDefaults(OrderDefaultNode orderDefaults) { m_orderDefaults = orderDefaults; }
	/** The state of the order presets; getPresetState and getLocalPresets name it. */
	public PresetState getPresetState() { return m_presetState; }
	public PresetState getLocalPresets() { return m_presetState; }
	/** The currencies that get no preset of their own. */
	public ArString getInactiveCurrencies() { return m_inactiveCurrencies; }
	/** The currencies that cash presets are kept for; getInactiveCurrencies names those left out. */
	public ArString getCurrencies() { return m_currencies; }
	public ArString getRemovedSymbols() { return m_removedSymbols; }
	/** The settings of the pages that are kept once for all windows. */
	public PageSettings getPageSettings() { return m_pageSettings; }

	private final transient PageSettings m_pageSettings = new PageSettings();

	/** The settings kept once for all windows of a page, such as the quote details. */
	public static final class PageSettings {
		private final trader.quotedetails.QuoteDetailsConfig m_quoteDetailsConfig = new trader.quotedetails.QuoteDetailsConfig();
		private final feature.optionexercise.data.OptionExerciseConfig m_optionExerciseConfig = new feature.optionexercise.data.OptionExerciseConfig();

		public trader.quotedetails.QuoteDetailsConfig getQuoteDetailsConfig() { return m_quoteDetailsConfig; }
		public feature.optionexercise.data.OptionExerciseConfig getOptionExerciseConfig() { return m_optionExerciseConfig; }
	}
	public SecTypeRules getSecTypeRules() { return m_secTypeRules; }
	/** Whether a content is copied along when its window or tab is duplicated. */
	public boolean getContentCopySetting() { return m_contentCopied; }
	public boolean getCopyMode() { return m_contentCopied; }
	public boolean isPercentFormat() { return m_percentFormat; }
	public void setPercentFormat(boolean percentFormat) { m_percentFormat = percentFormat; }

	/** The cash presets' settings, made on first use over the session's preset manager. */
	public synchronized CashSettings getCashSettings() {
		if (m_cashSettings == null) {
			m_cashSettings = new CashSettings(ClientApp.getInstance().lookup(OrderPresetManager.class), m_cashSettingsEnabled);
		}
		return m_cashSettings;
	}
	public TradeLogSettings getTradeLogSettings() { return m_tradeLogSettings; }
	public BlotterSettings2 blotterSettings() { return m_blotterSettings; }
	public feature.blotter.confirm.ConfirmSettings getConfirmSettings() { return m_confirmSettings; }
	public FontSettings getFontSettings() { return m_fontSettings; }
	/** Keeps the panel settings that every window of a kind shares, under the name of its configuration. */
	public void setPanelSettings(String configName, trader.common.PanelSettings settings) { m_panelSettings.put(configName, settings); }
	/** The settings shared by the integrated tickets: their configuration, once it was set up; null before. */
	public trader.common.PanelSettings getIntegratedTicketSettings() { return m_panelSettings.get(trader.configuration.data.ConfigFlavor.INTEGRATED_TICKET.getKey()); }
	public FundamentalsSettings getFundamentalsSettings() { return m_fundamentalsSettings; }
	public FeatureSettings getFeatureSettings() { return m_featureSettings; }
	/** The fundamentals settings keep the saved sections; save writes them with these settings. */
	public FundamentalsSettings getFundamentalsStore() { return m_fundamentalsSettings; }
	public SimilarProductsSettings getSimilarProductsSettings() { return m_similarProductsSettings; }
	/** The manager of the fundamentals sections, made on first use. */
	public synchronized feature.company.fundamentals.FundamentalsSectionMgr getFundamentalsSectionMgr() {
		if (m_fundamentalsSectionMgr == null) {
			m_fundamentalsSectionMgr = new feature.company.fundamentals.FundamentalsSectionMgr();
		}
		return m_fundamentalsSectionMgr;
	}
	/** The watchlists of all workspaces, gathered from the workspaces' quote matrices on first use. */
	public synchronized WatchlistList getGlobalWatchlists() {
		if (m_globalWatchlists == null) {
			m_globalWatchlists = WatchlistList.fromSettings(this);
		}
		return m_globalWatchlists;
	}

	/** The watchlists of the trader's own layout, none until one is saved there. */
	public synchronized WatchlistList getTlWatchlists() {
		if (m_tlWatchlists == null) {
			m_tlWatchlists = new WatchlistList();
		}
		return m_tlWatchlists;
	}
	public DesktopTabConfigurationList getDesktopTabs() { return m_desktopTabs; }

	public boolean isTradeLogEnabled() { return m_tradeLogEnabled; }
	public boolean isBondComplianceEnabled() { return m_bondComplianceEnabled; }
	public void setBondComplianceEnabled(boolean enabled) { m_bondComplianceEnabled = enabled; }
	public boolean isPnlLogging() { return m_pnlLogging; }
	public boolean isLegacyMode() { return m_legacyMode; }
	public boolean isDailyPnlActive() { return m_dailyPnlActive; }
	public boolean isNavPriceEnabled() { return m_navPriceEnabled; }
	public boolean isRealignEnabled() { return m_realignEnabled; }
	public boolean isPriceRatioEnabled() { return m_priceRatioEnabled; }
	public boolean isFxConversionShown() { return m_fxConversionShown; }
	public boolean isCancelAlwaysAllowed() { return m_cancelAlwaysAllowed; }
	public boolean showAccountSuffix() { return m_showAccountSuffix; }
	public boolean separateComboLegs() { return m_separateComboLegs; }
	public boolean showValueInTooltip() { return m_showValueInTooltip; }
	public boolean isFontScalingEnabled() { return m_fontScalingEnabled; }
	public boolean scaleAttachEnabled() { return m_scaleAttachEnabled; }
	public boolean auctionAttachEnabled() { return m_auctionAttachEnabled; }
	public boolean conditionalAttachEnabled() { return m_conditionalAttachEnabled; }
	public boolean allowAwayTrades() { return m_allowAwayTrades; }
	public boolean forceAwayTrades() { return m_forceAwayTrades; }
	public boolean performanceDetailsEnabled() { return m_performanceDetailsEnabled; }
	public boolean useBlackText() { return m_blackText; }
	public boolean colorBySize() { return m_colorBySize; }
	public boolean isShowPath() { return m_showPath; }

	public boolean isFromBundle() { return m_fromBundle; }
	public void setFromBundle(boolean fromBundle) { m_fromBundle = fromBundle; }
	public boolean isLoaded() { return m_loaded; }
	public void setLoaded(boolean loaded) { m_loaded = loaded; }
	/** Whether market data was started for the session (set once the market data service is up). */
	private volatile boolean m_started;
	public boolean isStarted() { return m_started; }
	public void setStarted(boolean started) { m_started = started; }
	/** The feed's connection state (FeedDispatcher.isConnected): the market data service has started (MarketDataStarter). */
	public boolean isEnabled() { return m_started; }
	/** Whether the server listed any product group of the user's permissions. */
	private transient volatile boolean m_productGroupsAvailable;
	public void setProductGroupsAvailable(boolean available) { m_productGroupsAvailable = available; }

	/** Whether order and trade views leave out the one-line description of combos. */
	private boolean m_comboDescriptionHidden;

	public boolean isComboDescriptionHidden() { return m_comboDescriptionHidden; }

	public void setComboDescriptionHidden(boolean hidden) { m_comboDescriptionHidden = hidden; }

	/** The window configurations of their own (TraderConfigs), under the name the settings pages use. */
	public TraderConfigs configs() { return m_traderConfigs; }

	/** Whether the FYI notifications engine may subscribe (kept with the settings). */
	private boolean m_fyiEnabled;
	public boolean isFyiEnabled() { return m_fyiEnabled; }

	/** Whether combos go to the exchange that takes them natively (guaranteed) rather than as separate legs. */
	private boolean m_autoRouting;

	public boolean isAutoRouting() { return m_autoRouting; }

	public void setAutoRouting(boolean autoRouting) { m_autoRouting = autoRouting; }

	/** Whether the user works in the advanced mode, which shows the tables' advanced columns. */
	private boolean m_advanced;

	public boolean isAdvanced() { return m_advanced; }
	public void setAdvanced(boolean on) { m_advanced = on; }

	/** The window search box's settings (kept with the settings). */
	private SearchSettings m_searchSettings = new SearchSettings();
	public SearchSettings getSearchSettings() { return m_searchSettings; }

	/** Whether the account window leaves out its margin section (kept with the settings). */
	private boolean m_marginHidden;

	public boolean isMarginHidden() { return m_marginHidden; }

	private final transient ContractHistory m_history = new ContractHistory();

	/** The contracts last entered in the quote editors. */
	public ContractHistory history() { return m_history; }

	/** The display settings: the UI settings. */
	public UISettings displaySettings() { return getUiSettings(); }

	// a property listener is told of each configuration change, as a ConfigListener is
	private final transient java.util.Map<java.beans.PropertyChangeListener, trader.configuration.ConfigListener> m_propertyListeners = new java.util.concurrent.ConcurrentHashMap<java.beans.PropertyChangeListener, trader.configuration.ConfigListener>();

	public void addListener(final java.beans.PropertyChangeListener listener) {
		trader.configuration.ConfigListener adapter = () -> listener.propertyChange(new java.beans.PropertyChangeEvent(this, "Configuration", null, null));
		if (m_propertyListeners.putIfAbsent(listener, adapter) == null) {
			addListener(adapter);
		}
	}

	public void removeListener(java.beans.PropertyChangeListener listener) {
		trader.configuration.ConfigListener adapter = m_propertyListeners.remove(listener);
		if (adapter != null) {
			removeListener(adapter);
		}
	}

	private MibsxSettings m_mibsxSettings = new MibsxSettings();
	/** Whether a size notice of the server sets the RFQ contract's size limits. */
	private boolean m_mibsxAutoRfqEnabled = true;

	public MibsxSettings getMibsxSettings() { return m_mibsxSettings; }
	public boolean isMibsxAutoRfqEnabled() { return m_mibsxAutoRfqEnabled; }

	// the book windows' settings: the market depth trader's configuration
	private final lannovio.BookSettings m_bookSettings = new lannovio.BookSettings();
	public lannovio.BookSettings getBookSettings() { return m_bookSettings; }

	private WindowOptions m_windowOptions = new WindowOptions();

	public WindowOptions getWindowOptions() { return m_windowOptions; }

	/** The trades window's sort keys (Key_1 to Key_3, and Key_1_Asc to Key_3_Asc), as its sort dialog saves them. */
	private jutils.MapOfStrings m_sortSettings = new jutils.MapOfStrings();

	public jutils.MapOfStrings getSortSettings() { return m_sortSettings; }

	/** The saved settings of the window of the name in the current workspace's windows (the close saves them), made when there are none. */
	public WindowConfiguration getWindowSettings(String winName) { return getWorkspaces().getCurrentWorkspace().getWindowsSettings().getOrCreateWindow(winName); }

	/** Whether the exported amounts are rounded to whole units. */
	private boolean m_roundAmounts;

	public boolean roundsAmounts() { return m_roundAmounts; }

	/** Whether the activity monitor draws the links of attached orders to their parents. */
	private boolean m_showAttachedOrders = true;

	public boolean showAttachedOrders() { return m_showAttachedOrders; }
	public void setShowAttachedOrders(boolean show) { m_showAttachedOrders = show; }

	private transient OptionSeriesSettings m_optionSeriesSettings = new OptionSeriesSettings();
	public OptionSeriesSettings getOptionSeriesSettings() { return m_optionSeriesSettings; }

	/** Whether the account window offers the total account view beside the user's own. */
	public boolean isTotalViewEnabled() { return m_totalViewEnabled; }
	public void setTotalViewEnabled(boolean enabled) { m_totalViewEnabled = enabled; }
	private boolean m_totalViewEnabled;

	public OptionSeriesSettings getOptionSettings() { return getOptionSeriesSettings(); }

	/** Whether the session works on the real portfolio rather than a what-if one (kept with the settings). */
	private boolean m_portfolioMode;
	public boolean isPortfolioMode() { return m_portfolioMode; }

	/** Whether sizes show in compact units (the tape's sizes already scaled are kept as they are). */
	public boolean isCompactMode() { return m_compactMode; }
	public void setCompactMode(boolean compact) { m_compactMode = compact; }
	private boolean m_compactMode;

	/** Whether tables draw their rows in the small look (narrower rows, no padding). */
	public boolean isSmallLook() { return m_smallLook; }
	public void setSmallLook(boolean smallLook) { m_smallLook = smallLook; }
	private boolean m_smallLook;

	/** The UI settings, as the display settings of the legend reset name them. */
	public UISettings getDisplaySettings() { return getUiSettings(); }

	/**
	 * The settings' own saved values (the fields the settings XML writes), by name without the
	 * "m_" prefix, each as a configuration entry whose value is the field's text.
	 */
	public java.util.Map<String, twslaunch.trader.common.ConfigEntry> entries() {
		java.util.Map<String, twslaunch.trader.common.ConfigEntry> entries = new java.util.TreeMap<String, twslaunch.trader.common.ConfigEntry>();
		for (java.lang.reflect.Field field : Settings.class.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			if (java.lang.reflect.Modifier.isStatic(modifiers) || java.lang.reflect.Modifier.isTransient(modifiers)) {
				continue;
			}
			String key = field.getName().startsWith("m_") ? field.getName().substring(2) : field.getName();
			try {
				field.setAccessible(true);
				entries.put(key, new twslaunch.trader.common.ConfigEntry(key, String.valueOf(field.get(this))));
			} catch (IllegalAccessException | RuntimeException e) {
				jutils.Log.err("settings entry " + key + ": " + e);
			}
		}
		return entries;
	}

	/** Whether the user may enter orders: the session's permission, not a stored choice. */
	public boolean allowsOrderEntry() {
		jfix.SessionService session = ClientApp.getInstance().getSessionService();
		return session != null && session.allowsOrderEntry();
	}

	/** Whether the display settings show their advanced page (kept with the settings). */
	private boolean m_advancedDisplayEnabled;
	public boolean isAdvancedDisplayEnabled() { return m_advancedDisplayEnabled; }

	/** Whether a price cell emptied by the user turns its order into a market order. */
	private boolean m_emptyPriceMarket;
	public boolean isEmptyPriceMarket() { return m_emptyPriceMarket; }

	/** Whether the CTT scanner shows its quotes in the current (not the old) style. */
	private boolean m_newCttStyle = true;
	public boolean isNewCttStyle() { return m_newCttStyle; }

	/** Whether market data handed to API clients follows the API data restrictions. */
	private boolean m_apiDataRestricted;
	public boolean restrictsApiData() { return m_apiDataRestricted; }

	/** Whether selected instruments are switched at once, without resolving them first. */
	private boolean m_skipResolve;
	public boolean skipResolve() { return m_skipResolve; }

	/** Whether the anchor toolbars take their default state again. */
	private boolean m_defaultToolbars;
	public boolean useDefaultToolbars() { return m_defaultToolbars; }

	/** Whether the order type menus list the extended order types. */
	private boolean m_extendedTypeMenu;
	public boolean useExtendedTypeMenu() { return m_extendedTypeMenu; }

	/** Whether the day P&L of every real position is the clearing's, which counts the average price in. */
	private boolean m_inCalcAvgPriceForAll;
	public boolean useInCalcAvgPriceForAll() { return m_inCalcAvgPriceForAll; }

	private CheatSheetSettings m_cheatSheetSettings = new CheatSheetSettings();
	private ColorSettings m_colorSettings = new ColorSettings();
	private ComboSettings m_comboSettings = new ComboSettings();
	private GreekSettings m_greekSettings = new GreekSettings();
	private PositionSettings m_positionSettings = new PositionSettings();
	private PartitionSettings m_partitionSettings = new PartitionSettings();
	private ViewPreferences m_viewPreferences = new ViewPreferences();
	private FxSettings m_fxSettings = new FxSettings();
	private AdvisorSettings m_advisorSettings = new AdvisorSettings();
	private ApiSettings m_primaryApiSettings = new ApiSettings();
	private ApiSettings m_secondaryApiSettings = new ApiSettings();
	private NewsSettings m_newsSettings = new NewsSettings();

	/** Which cheat sheet introductions the user has seen. */
	public CheatSheetSettings cheatSheetSettings() { return m_cheatSheetSettings; }
	/** Whether the portfolio rows are colored. */
	public ColorSettings getColorSettings() { return m_colorSettings; }
	/** How combo positions are summed. */
	public ComboSettings getComboSettings() { return m_comboSettings; }
	/** Converts amounts into the base currency with the session's exchange rates. */
	public jalrotor.PriceConverter getPriceConverter() { return jclient.ClientApp.getInstance().getCurrencyRates(); }
	/** The currency the greek columns show their values in. */
	public GreekSettings getGreekSettings() { return m_greekSettings; }
	public PositionSettings getPositionSettings() { return m_positionSettings; }
	public PartitionSettings partitionSettings() { return m_partitionSettings; }
	public ViewPreferences viewPreferences() { return m_viewPreferences; }
	public FxSettings getFxSettings() { return m_fxSettings; }
	public AdvisorSettings getAdvisorSettings() { return m_advisorSettings; }
	/** The settings of the API connection that the API configuration page edits: the primary one. */
	public ApiSettings getApiSettings() { return m_primaryApiSettings; }
	public ApiSettings getPrimaryApiSettings() { return m_primaryApiSettings; }
	public ApiSettings getSecondaryApiSettings() { return m_secondaryApiSettings; }
	/** The news settings of the user (sources, highlighting, the sentiment columns). */
	public NewsSettings newsSettings() { return m_newsSettings; }
	/** The options of the fundamentals windows: the fundamentals settings. */
	public FundamentalsSettings getFundamentalsOptions() { return m_fundamentalsSettings; }
	/** The chart profiles: the chart settings that new chart windows start from. */
	public belvalio.chart.UserChartSettings getProfiles() { return m_chartSettings; }

	/** The trading settings of the user, as the ticket and blotter windows read them. */
	public final class TradingSettings {
		/** The blotter's settings (blotterSettings). */
		public BlotterSettings2 getBlotterSettings() { return m_blotterSettings; }
	}
	private final transient TradingSettings m_tradingSettings = new TradingSettings();
	public TradingSettings getTradingSettings() { return m_tradingSettings; }

	private MultiChartSettings m_multiChartSettings = new MultiChartSettings();
	public MultiChartSettings getMultiChartSettings() { return m_multiChartSettings; }
	public MultiChartSettings multiChartSettings() { return m_multiChartSettings; }

	// the short sell overrides the user made, and what the open settings pages share
	private ListOfStrings m_shortSellOverrides = new ListOfStrings();
	private transient feature.configure.SettingsStore m_settingsStore;
	public ListOfStrings getShortSellOverrides() { return m_shortSellOverrides; }
	public synchronized feature.configure.SettingsStore getSettingsStore() {
		if (m_settingsStore == null) {
			m_settingsStore = new feature.configure.SettingsStore();
		}
		return m_settingsStore;
	}

	/** Whether a contract opened on a chart is added to it or replaces its main contract. */
	public int getAddReplaceMode() { return chartSettings().getAddReplaceMode(); }

	/** The saved configuration of the order confirmation window (its comparable bonds content). */
	public WindowConfiguration getWindowConfiguration() { return getWindowSettings("OrderConfirmation"); }

	/** The volatility lab's settings (skew chart defaults). */
	private feature.volatilitylab.base.VolatilityLabSettings m_volatilityLabSettings = new feature.volatilitylab.base.VolatilityLabSettings();
	public feature.volatilitylab.base.VolatilityLabSettings getVolatilityLabSettings() { return m_volatilityLabSettings; }

	/** What the open settings pages share (the same store as getSettingsStore). */
	public feature.configure.SettingsStore getGui() { return getSettingsStore(); }

	/** The order defaults page's share of the open settings pages (its status label). */
	public feature.configure.SettingsStore orderDefaultsPage() { return getSettingsStore(); }

	/** Links of the layout library open in the system's browser rather than in the program's own window. */
	private boolean m_openLinksExternally;
	public boolean openLinksExternally() { return m_openLinksExternally; }
	public void openLinksExternally(boolean external) { m_openLinksExternally = external; }

	private final feature.fx.InversionSettings m_inversionSettings = new feature.fx.InversionSettings();

	/** The symbols whose prices the FX cells never show in the short form. */
	public feature.fx.InversionSettings getInversionSettings() { return m_inversionSettings; }

	private final transient feature.fx.InstrumentFormatter m_instrumentFormatter = new feature.fx.InstrumentFormatter();

	/** How the FX cells describe their instruments. */
	public feature.fx.InstrumentFormatter getFormatter() { return m_instrumentFormatter; }

	private final feature.fx.FxConfig m_fxConfig = new feature.fx.FxConfig();

	/** The FX trader's settings. */
	public feature.fx.FxConfig getFxConfig() { return m_fxConfig; }

	// (blot2) the last size entered for each contract, which the size column's hot list offers
	private final transient java.util.Map<jclient.Instrument2, String> m_lastQuantities = new java.util.concurrent.ConcurrentHashMap<jclient.Instrument2, String>();

	public java.util.Map<jclient.Instrument2, String> getLastQuantities() {
		return m_lastQuantities;
	}

	// (sidecar scanner) the layouts of the sidecar scanner's pages
	private final transient scanner.sidecar.ScannerSettings m_scannerSettings = new scanner.sidecar.ScannerSettings();
	public scanner.sidecar.ScannerSettings getScannerSettings() { return m_scannerSettings; }

	// (blot3) the order details
	private final DetailSettings m_detailSettings = new DetailSettings();
	public DetailSettings getDetailSettings() { return m_detailSettings; }
}
