package jclient;

import java.awt.Desktop;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeSupport;
import java.net.URI;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jclient.installer.InstallerPaths;
import jclient.login.LoginContext;
import jclient.login.SessionMgr$LogonType;
import jclient.page.PageRegistry;
import jconnection.AccountMessageListener;
import jfix.AccountDetails;
import jfix.AccountRecord;
import jfix.SessionFixMessage;
import jfix.PresetConfig;
import jfix.SecurityType;
import jfix.SessionMessage;
import jfix.SessionService;
import jfix.SettingsUpdate;
import jibtypes.ExchangeTypeIndex;
import jutils.thread.ExecutorProvider;
import veldaren.DialogState;

/**
 * The application object that nearly every window reaches. One instance runs at a time: the
 * program's start creates it with create(), and getInstance() hands it out (instance(), current(),
 * getApp() and df() are the same accessor under the names that callers use).
 * <p>
 * What the brokerage's servers supply (settings, accounts, features, sessions) is plain data that
 * the connection layer hands in through register(), keyed by its class; the getters read it back.
 */
public class ClientApp
{
	private static volatile ClientApp s_instance;
	/**
	 * Trace logs. The tasks of this package take their traced paths only when this is set, and
	 * nothing in the program sets it.
	 */
	private static volatile Object[] s_logs;

	/**
	 * What the servers grant or report for this user and session, set by the connection layer
	 * through setFlag().
	 */
	public enum Flag
	{
		READY,
		ADVISOR,
		MODEL_USER,
		MULTI_ACCOUNT,
		PARTITIONING,
		REMEMBER_PARTITION_VIEW,
		FE_AVAILABLE,
		FIXED_ACCOUNTS,
		SHOW_ALLOCATIONS,
		RESTRICTED,
		RESTRICTED_MODE,
		CCP,
		SERVER_TIME,
		SYNC,
		CONVERSION,
		EXTENDED_MODE,
		CUSTOM_DEFAULTS,
		SIMPLIFIED_UI,
		LEDGER_DISABLED,
		BROKER_NAME_SHOWN,
		GROUP_ALLOCATION_DISABLED,
		PAPER,
		MAIN_TOOLBAR,
		IBSX,
		MIBSX,
		SERVER_DEFAULTS_REQUIRED,
		DEMO,
		RELOGIN,
		ACCOUNT_CHECK,
		AWAY_ALLOCATION,
		GROUP_VIEW_HIDDEN,
		ACCOUNT_HISTORY,
		FIELD_TEXT_SHOWN,
		MULTI_WINDOW,
		ALLOCATIONS_ENABLED,
		ALWAYS_SHOWS_FROZEN_MARKET_DATA,
		AUTO_SHOW_MARKET_DATA,
		BOND_NET_PRICE_DEFAULT,
		AZ,
		B0,
		BV,
		BY,
		B,
		C9,
		CD,
		CAN_CREATE_MODELS,
		CAN_SHOW_POSITIONS,
		CROSS_VIEW_ENABLED,
		EL,
		EQ,
		ER,
		EX,
		HAS_ACCOUNT_LIST,
		HAS_FILTERS,
		HAS_SUB_ACCOUNTS,
		ACCOUNT_EXCLUSION_ENABLED,
		ACCOUNT_SELECTOR_ENABLED,
		ACCOUNT_VIEW_ALLOWED,
		ACCOUNT_VIEW_ENABLED,
		UPDATES_LOCKED_ORDERS,
		SENDS_GROUP_TAG,
		ACCOUNTS_LOADED,
		ADMIN,
		ADVANCED_MODE,
		ADVANCED_OPTION_ENABLED,
		AUTO_OPTION_ALLOWED,
		BUSY,
		CLEARING_AVAILABLE,
		CLEARING_DISABLED,
		CLEARING_LOCKED,
		COMPUTE_COMP_ACCT,
		DEMO_AVAILABLE,
		DEMO_FILTERED,
		DRILL_DOWN_SUPPORTED,
		ERROR_REPORTING_ENABLED,
		FEATURE_ENABLED,
		FIRM_WIDE_SPLIT,
		GROUPING_ENABLED,
		HELP_ENABLED,
		HELP_HIDDEN,
		HOTKEYS_DISABLED,
		IB_MODE,
		INACTIVE,
		INDEX_CAPABILITY_ENABLED,
		INTRODUCING_BROKER,
		JALVA_TRA_ENABLED,
		LIMITED_MODE,
		LIVE_DATA_ON,
		LOADING,
		LOCAL,
		NOTIFICATION_SUPPRESSED,
		OBSERVING,
		OPEN_CLOSE_ENABLED,
		OPTIONS_ENABLED,
		PRESET_SYNC_ENABLED,
		READ_ONLY_MODE,
		REALTIME_ENABLED,
		RELOAD_REQUESTED,
		RESTRICTED_ACCOUNT,
		RESTRICTED_TYPE_ALLOWED,
		SECONDARY_TYPE_SUPPORTED,
		SHOW_POSITIONS_BLOCKED,
		SILENT,
		SIMPLIFIED_TRADING,
		SINGLE_ACCOUNT_VIEW,
		SLB_ENABLED,
		SSO_LOGIN,
		TAS_ENABLED,
		TRADE_ID_ENABLED,
		TRADING_ENABLED,
		SHOW_ALL_COLUMNS,
		SHOWS_GROUPS,
		SKIPS_LOCAL_PRESETS,
		SKIPS_QUANTITY_FLIP,
		URLS_ONLY,
		USES_CLEARING_LABEL,
		CAN_MODIFY_ORDERS,
		AVAILABLE,
		CALCULATION_READY,
		CBOE_DN_ENABLED,
		CLEARING_ENABLED,
		FEED_ACTIVE,
		LINKING_ENABLED,
		LOCAL_ONLY,
		PAGE_EDITABLE,
		RFQ_MESSAGE_ENABLED,
		SIMPLE_COMBO_DESCRIPTION,
		SIMULATED_TRADING_MODE,
		VALID,
		STANDARD_EDITION,
		DEBUG,
		GUEST,
		/** The trade pages show a derivative's broker side from the side config, not the leg side. */
		SIDE_CONFIG,
		/** The trade pages show an option's quantity as a yield. */
		YIELD_DISPLAY,
		/** Combo executions match combo rows by conid alone. */
		COMBO_CONID_ONLY_MATCH,
		/** Executions are valued at the average cost of their account. */
		AVERAGING,
		/** Average prices are written rounded with the market rule's extra digits, not in its short form. */
		PRICE_EXTRA_DIGITS,
		/** Empty cells of the trade pages whose type uses tag case show the default tag. */
		DEFAULT_TAG_SHOWN,
		/** The menu bar ends with the quote table menu. */
		QUOTE_TABLE,
		/** Turning on an order of the depth book asks the user to confirm it first. */
		ORDER_CONFIRMATION,
		/** The user logged on through a Quest (limited trading) login. */
		QUEST,
		/** Sizes are shown in big scale (thousands). */
		BIG_SCALE_SIZES,
		/** The user may sell short. */
		SHORT_SELL,
		/** The user may reset the short sell overrides. */
		SHORT_SELL_RESET,
		/** The user may create order tickets. */
		ORDER_TICKET,
		/** FX trading is restricted for the user. */
		FX_RESTRICTED,
		/** The stock settings are open to the user. */
		STOCK_SETTING
	}

	/**
	 * The settings that the server changes while the client runs, by name.
	 */
	public static class AsyncSettings
	{
		private final Map<String, String> values = new ConcurrentHashMap<String, String>();

		public void apply(SettingsUpdate update) {
			values.put(update.getName(), update.getValue());
		}

		/**
		 * The value the server last set for the setting, or null.
		 */
		public String get(String name) {
			return values.get(name);
		}
	}

	/**
	 * The parts that the application's modules share: the login context, which the logon applies
	 * and the views bound to the login listen to.
	 */
	public static class Modules
	{
		private final LoginContext loginContext = new LoginContext();

		public LoginContext getLoginContext() {
			return loginContext;
		}

		// the news details windows
		private final feature.rss.details.NewsDetailsViewer newsDetailsViewer = new feature.rss.details.NewsDetailsViewer();

		public feature.rss.details.NewsDetailsViewer getNewsDetailsViewer() {
			return newsDetailsViewer;
		}
	}

	/**
	 * One daemon thread for work that must stay off the event thread, in the order it was handed
	 * in.
	 */
	private final ExecutorService background = Executors.newSingleThreadExecutor(task -> {
		Thread thread = new Thread(task, "ClientApp-background");
		thread.setDaemon(true);
		return thread;
	});
	private final Map<Class<?>, Object> parts = new ConcurrentHashMap<Class<?>, Object>();
	private final Set<Flag> flags = Collections.synchronizedSet(EnumSet.noneOf(Flag.class));
	private final Map<String, AccountDetails> accountDetails = new ConcurrentHashMap<String, AccountDetails>();
	private volatile ApplicationMode applicationMode = ApplicationMode.TRADING;
	private volatile boolean connected;
	private volatile boolean shuttingDown;
	private volatile String userName;
	private final AsyncSettings asyncSettings = new AsyncSettings();
	private final SettingsHolder settingsHolder = new SettingsHolder(this);
	private final ApiAllowance apiAllowance = new ApiAllowance();
	private final HotkeyManager hotkeyManager = new HotkeyManager();
	private final ClientExecutor executor = new ClientExecutor(this::runInBackground);
	private final ClientEnvironment environment = new ClientEnvironment();
	private final Session session = new Session(this);
	private final Modules modules = new Modules();
	private final jalrotor.CurrencyRates currencyRates = new jalrotor.CurrencyRates();
	private final jalrotor.AccountManager accountManager = new jalrotor.AccountManager();
	private final jalrotor.PortfolioViewManager portfolioViewManager = new jalrotor.PortfolioViewManager();
	private final jalrotor.GroupService groupService = new jalrotor.GroupService(this);
	private final trader.cm.ClientConfig clientConfig = new trader.cm.ClientConfig(this);
	private final rallero.SymbolConfig symbolConfig = new rallero.SymbolConfig();
	private final jsmart.SmartManager smartManager = new jsmart.SmartManager();
	private final java.util.List<AllowanceListener> allowanceListeners = new java.util.concurrent.CopyOnWriteArrayList<AllowanceListener>();
	private final Map<String, java.util.List<trader.configuration.data.ConfigurationListener>> configurationListeners = new java.util.concurrent.ConcurrentHashMap<String, java.util.List<trader.configuration.data.ConfigurationListener>>();

	protected ClientApp() {
	}

	/**
	 * Creates the application object and makes it the one that getInstance() returns.
	 */
	public static synchronized ClientApp create() {
		s_instance = new ClientApp();
		return s_instance;
	}

	public static ClientApp getInstance() {
		return s_instance;
	}

	public static ClientApp instance() {
		return getInstance();
	}

	public static ClientApp current() {
		return getInstance();
	}

	public static ClientApp getApp() {
		return getInstance();
	}

	public static ClientApp df() {
		return getInstance();
	}

	/**
	 * The context that all windows share.
	 */
	public static ClientContext context() {
		return ClientContext.getInstance();
	}

	/**
	 * The thread for work that must stay off the event thread.
	 */
	public ExecutorService background() {
		return background;
	}

	public static boolean hasInstance() {
		return s_instance != null;
	}

	public static boolean isCreated() {
		return hasInstance();
	}

	public static boolean isInitialized() {
		return hasInstance();
	}

	/**
	 * True from creation until shutdown starts.
	 */
	public static boolean isRunning() {
		ClientApp app = s_instance;
		return app != null && !app.shuttingDown;
	}

	public static boolean isActive() {
		return isRunning();
	}

	public static Object[] getLogs() {
		return s_logs;
	}

	/**
	 * Stores a part that the connection layer or the start supplies, under its class.
	 */
	public <T> void register(Class<T> type, T part) {
		if (part == null) {
			parts.remove(type);
		} else {
			parts.put(type, part);
		}
	}

	/**
	 * The part stored under the given class, or null before it arrives.
	 */
	public <T> T lookup(Class<T> type) {
		return type.cast(parts.get(type));
	}

	public void setFlag(Flag flag, boolean on) {
		if (on) {
			flags.add(flag);
		} else {
			flags.remove(flag);
		}
	}

	/**
	 * Whether the running application has the flag; false before the application exists.
	 */
	public static boolean hasFlag(Flag flag) {
		ClientApp app = s_instance;
		return app != null && app.flags.contains(flag);
	}

	public static boolean isReady() {
		return hasFlag(Flag.READY);
	}

	/** Whether the start is done: logged on, and no longer loading the workspace. */
	public boolean isStartupComplete() {
		return isReady() && !isLoading();
	}

	public static boolean isAdvisor() {
		return hasFlag(Flag.ADVISOR);
	}

	public static boolean isFinancialAdvisor() {
		return isAdvisor();
	}

	public static boolean isModelUser() {
		return hasFlag(Flag.MODEL_USER);
	}

	public static boolean isMultiAccount() {
		return hasFlag(Flag.MULTI_ACCOUNT);
	}

	public static boolean hasMultipleAccounts() {
		return isMultiAccount();
	}

	public static boolean isPartitioningEnabled() {
		return hasFlag(Flag.PARTITIONING);
	}

	public static boolean remembersPartitionView() {
		return hasFlag(Flag.REMEMBER_PARTITION_VIEW);
	}

	public static boolean isFeAvailable() {
		return hasFlag(Flag.FE_AVAILABLE);
	}

	public static boolean isFixedAccountsEnabled() {
		return hasFlag(Flag.FIXED_ACCOUNTS);
	}

	public static boolean showAllocations() {
		return hasFlag(Flag.SHOW_ALLOCATIONS);
	}

	public static boolean isRestricted() {
		return hasFlag(Flag.RESTRICTED);
	}

	public static boolean isRestrictedMode() {
		return hasFlag(Flag.RESTRICTED_MODE);
	}

	public static boolean isCcpEnabled() {
		return hasFlag(Flag.CCP);
	}

	public static boolean isServerTimeAvailable() {
		return hasFlag(Flag.SERVER_TIME);
	}

	public static boolean isSyncAvailable() {
		return hasFlag(Flag.SYNC);
	}

	/** The exchange rates of the account's currencies into its base currency. */
	public jalrotor.CurrencyRates getCurrencyRates() {
		return currencyRates;
	}

	/** The portfolio the application shows: the account's positions held at IB. */
	public brokerage.PortfolioView getPortfolio() {
		return jalrotor.PortfolioType.IB.portfolio();
	}

	private final brokerage.ExecutionPrices executionPrices = new brokerage.ExecutionPrices();

	/** The prices of the session's executions, by contract. */
	public brokerage.ExecutionPrices getExecutionPrices() {
		return executionPrices;
	}

	/** The application's data models that the columns read: the portfolio model of the positions. */
	public static class Model {
		private final portfolio.model.PortfolioModel portfolioModel = new portfolio.model.PortfolioModel();

		public portfolio.model.PortfolioModel getPortfolioModel() {
			return portfolioModel;
		}

		// (tab sidecar) the desktop tabs that the account windows share
		private final feature.tabs.Trade tabGroup = new feature.tabs.Trade();

		public feature.tabs.Trade getTabGroup() {
			return tabGroup;
		}
	}

	private final Model model = new Model();

	public Model getModel() {
		return model;
	}

	/** The account side of the client's configuration. */
	public trader.cm.ClientConfig getClientConfig() {
		return clientConfig;
	}

	/** The side config of the trade pages; the logon sets its flag. */
	public trader.cm.ClientConfig.Switch getSideConfig() {
		return trader.cm.ClientConfig.SIDE_CONFIG;
	}

	/** The accounts of the session. */
	public jalrotor.AccountManager getAccounts() {
		return getAccountManager();
	}

	public trader.cm.ClientConfig getConfig() {
		return clientConfig;
	}

	/** The market data configuration by symbol (the session that serves a symbol). */
	public rallero.SymbolConfig getSymbolConfig() {
		return symbolConfig;
	}

	/** SMART routing: the symbols that it covers. */
	public jsmart.SmartManager getSmartManager() {
		return smartManager;
	}

	/** The contracts whose definitions the client has received: the application's lookup. */
	public ContractLookup contractLookup() {
		return ContractLookup.getInstance();
	}

	public ContractLookup getContractLookup() {
		return contractLookup();
	}

	/** The symbols of the contracts that the client knows: the application's lookup. */
	public ContractLookup symbols() {
		return contractLookup();
	}

	/**
	 * Shows the known definitions of the panel's symbol and security type in the view; where none
	 * is known and the view steps on by itself, it is asked to try its next security type.
	 */
	public void requestDefinitions(ClientAction action, SymbolAddPanel panel, elrelin.DialogView view) {
		elrelin.DefinitionList found = ContractLookup.getInstance().find(panel.getSymbol(), new SecurityType[] { panel.getSecType() });
		if (found.isEmpty() && view instanceof elrelin.Actionable) {
			((elrelin.Actionable) view).advanceRegistration();
		} else {
			view.show(action, found, action instanceof DialogContext ? (DialogContext) action : null);
		}
	}

	public static boolean isConversionEnabled() {
		return hasFlag(Flag.CONVERSION);
	}

	public static boolean isExtendedMode() {
		return hasFlag(Flag.EXTENDED_MODE);
	}

	public static boolean isCustomDefaultsAllowed() {
		return hasFlag(Flag.CUSTOM_DEFAULTS);
	}

	public static boolean isSimplifiedUi() {
		return hasFlag(Flag.SIMPLIFIED_UI);
	}

	public static boolean isLedgerDisabled() {
		return hasFlag(Flag.LEDGER_DISABLED);
	}

	public static boolean isBrokerNameShown() {
		return hasFlag(Flag.BROKER_NAME_SHOWN);
	}

	public static boolean isGroupAllocationDisabled() {
		return hasFlag(Flag.GROUP_ALLOCATION_DISABLED);
	}

	public static boolean isPaperMode() {
		return hasFlag(Flag.PAPER);
	}

	public static boolean usesMainToolbar() {
		return hasFlag(Flag.MAIN_TOOLBAR);
	}

	public static boolean isIbsxEnabled() {
		return hasFlag(Flag.IBSX);
	}

	public static boolean isMibsxEnabled() {
		return hasFlag(Flag.MIBSX);
	}

	public static boolean isServerDefaultsRequired() {
		return hasFlag(Flag.SERVER_DEFAULTS_REQUIRED);
	}

	public static boolean isDemoMode() {
		return hasFlag(Flag.DEMO);
	}

	public static boolean isRelogin() {
		return hasFlag(Flag.RELOGIN);
	}

	public static boolean isAccountCheckEnabled() {
		return hasFlag(Flag.ACCOUNT_CHECK);
	}

	public static boolean isAwayAllocationEnabled() {
		return hasFlag(Flag.AWAY_ALLOCATION);
	}

	public static boolean hidesGroupView() {
		return hasFlag(Flag.GROUP_VIEW_HIDDEN);
	}

	public static boolean useAccountHistory() {
		return hasFlag(Flag.ACCOUNT_HISTORY);
	}

	public static boolean isFieldTextShown() {
		return hasFlag(Flag.FIELD_TEXT_SHOWN);
	}

	/**
	 * Whether each page opens in a window of its own rather than in the main window.
	 */
	public static boolean isMultiWindow() {
		return hasFlag(Flag.MULTI_WINDOW);
	}

	public static boolean isDebug() {
		return hasFlag(Flag.DEBUG);
	}

	public static boolean allocationsEnabled() {
		return hasFlag(Flag.ALLOCATIONS_ENABLED);
	}

	public static boolean alwaysShowsFrozenMarketData() {
		return hasFlag(Flag.ALWAYS_SHOWS_FROZEN_MARKET_DATA);
	}

	public static boolean az() {
		return hasFlag(Flag.AZ);
	}

	public static boolean b0() {
		return hasFlag(Flag.B0);
	}

	public static boolean bV() {
		return hasFlag(Flag.BV);
	}

	public static boolean bY() {
		return hasFlag(Flag.BY);
	}

	public static boolean b_() {
		return hasFlag(Flag.B);
	}

	public static boolean c9() {
		return hasFlag(Flag.C9);
	}

	public static boolean cD() {
		return hasFlag(Flag.CD);
	}

	public static boolean canCreateModels() {
		return hasFlag(Flag.CAN_CREATE_MODELS);
	}

	public static boolean canShowPositions() {
		return hasFlag(Flag.CAN_SHOW_POSITIONS);
	}

	public static boolean crossViewEnabled() {
		return hasFlag(Flag.CROSS_VIEW_ENABLED);
	}

	public static boolean el() {
		return hasFlag(Flag.EL);
	}

	public static boolean eq() {
		return hasFlag(Flag.EQ);
	}

	public static boolean er() {
		return hasFlag(Flag.ER);
	}

	public static boolean ex() {
		return hasFlag(Flag.EX);
	}

	public static boolean hasAccountList() {
		return hasFlag(Flag.HAS_ACCOUNT_LIST);
	}

	public static boolean hasFilters() {
		return hasFlag(Flag.HAS_FILTERS);
	}

	public static boolean hasSubAccounts() {
		return hasFlag(Flag.HAS_SUB_ACCOUNTS);
	}

	public static boolean isAccountExclusionEnabled() {
		return hasFlag(Flag.ACCOUNT_EXCLUSION_ENABLED);
	}

	public static boolean isAccountSelectorEnabled() {
		return hasFlag(Flag.ACCOUNT_SELECTOR_ENABLED);
	}

	public static boolean isAccountViewAllowed() {
		return hasFlag(Flag.ACCOUNT_VIEW_ALLOWED);
	}

	public static boolean isAccountViewEnabled() {
		return hasFlag(Flag.ACCOUNT_VIEW_ENABLED);
	}

	public static boolean isAccountsLoaded() {
		return hasFlag(Flag.ACCOUNTS_LOADED);
	}

	public static boolean isAdmin() {
		return hasFlag(Flag.ADMIN);
	}

	public static boolean isAdvancedMode() {
		return hasFlag(Flag.ADVANCED_MODE);
	}

	public static boolean isAdvancedOptionEnabled() {
		return hasFlag(Flag.ADVANCED_OPTION_ENABLED);
	}

	public static boolean isAutoOptionAllowed() {
		return hasFlag(Flag.AUTO_OPTION_ALLOWED);
	}

	public static boolean isBusy() {
		return hasFlag(Flag.BUSY);
	}

	public static boolean isClearingAvailable() {
		return hasFlag(Flag.CLEARING_AVAILABLE);
	}

	public static boolean isClearingDisabled() {
		return hasFlag(Flag.CLEARING_DISABLED);
	}

	public static boolean isClearingLocked() {
		return hasFlag(Flag.CLEARING_LOCKED);
	}

	public static boolean isComputeCompAcct() {
		return hasFlag(Flag.COMPUTE_COMP_ACCT);
	}

	public static boolean isDemoAvailable() {
		return hasFlag(Flag.DEMO_AVAILABLE);
	}

	public static boolean isDemoFiltered() {
		return hasFlag(Flag.DEMO_FILTERED);
	}

	public static boolean isDrillDownSupported() {
		return hasFlag(Flag.DRILL_DOWN_SUPPORTED);
	}

	public static boolean isErrorReportingEnabled() {
		return hasFlag(Flag.ERROR_REPORTING_ENABLED);
	}

	public static boolean isFeatureEnabled() {
		return hasFlag(Flag.FEATURE_ENABLED);
	}

	public static boolean isFirmWideSplit() {
		return hasFlag(Flag.FIRM_WIDE_SPLIT);
	}

	public static boolean isGroupingEnabled() {
		return hasFlag(Flag.GROUPING_ENABLED);
	}

	public static boolean isHelpEnabled() {
		return hasFlag(Flag.HELP_ENABLED);
	}

	public static boolean isHelpHidden() {
		return hasFlag(Flag.HELP_HIDDEN);
	}

	public static boolean isHotkeysDisabled() {
		return hasFlag(Flag.HOTKEYS_DISABLED);
	}

	public static boolean isIbMode() {
		return hasFlag(Flag.IB_MODE);
	}

	public static boolean isInactive() {
		return hasFlag(Flag.INACTIVE);
	}

	public static boolean isIndexCapabilityEnabled() {
		return hasFlag(Flag.INDEX_CAPABILITY_ENABLED);
	}

	public static boolean isIntroducingBroker() {
		return hasFlag(Flag.INTRODUCING_BROKER);
	}

	public static boolean isJalvaTraEnabled() {
		return hasFlag(Flag.JALVA_TRA_ENABLED);
	}

	public static boolean isLimitedMode() {
		return hasFlag(Flag.LIMITED_MODE);
	}

	public static boolean isLiveDataOn() {
		return hasFlag(Flag.LIVE_DATA_ON);
	}

	public static boolean isLoading() {
		return hasFlag(Flag.LOADING);
	}

	public static boolean isLocal() {
		return hasFlag(Flag.LOCAL);
	}

	public static boolean isNotificationSuppressed() {
		return hasFlag(Flag.NOTIFICATION_SUPPRESSED);
	}

	public static boolean isObserving() {
		return hasFlag(Flag.OBSERVING);
	}

	public static boolean isOpenCloseEnabled() {
		return hasFlag(Flag.OPEN_CLOSE_ENABLED);
	}

	public static boolean isOptionsEnabled() {
		return hasFlag(Flag.OPTIONS_ENABLED);
	}

	public static boolean isPresetSyncEnabled() {
		return hasFlag(Flag.PRESET_SYNC_ENABLED);
	}

	public static boolean isReadOnlyMode() {
		return hasFlag(Flag.READ_ONLY_MODE);
	}

	public static boolean isRealtimeEnabled() {
		return hasFlag(Flag.REALTIME_ENABLED);
	}

	public static boolean isReloadRequested() {
		return hasFlag(Flag.RELOAD_REQUESTED);
	}

	public static boolean isRestrictedAccount() {
		return hasFlag(Flag.RESTRICTED_ACCOUNT);
	}

	public static boolean isRestrictedTypeAllowed() {
		return hasFlag(Flag.RESTRICTED_TYPE_ALLOWED);
	}

	public static boolean isSecondaryTypeSupported() {
		return hasFlag(Flag.SECONDARY_TYPE_SUPPORTED);
	}

	public static boolean isShowPositionsBlocked() {
		return hasFlag(Flag.SHOW_POSITIONS_BLOCKED);
	}

	public static boolean isSilent() {
		return hasFlag(Flag.SILENT);
	}

	public static boolean isSimplifiedTrading() {
		return hasFlag(Flag.SIMPLIFIED_TRADING);
	}

	public static boolean isSingleAccountView() {
		return hasFlag(Flag.SINGLE_ACCOUNT_VIEW);
	}

	public static boolean isSlbEnabled() {
		return hasFlag(Flag.SLB_ENABLED);
	}

	public static boolean isSsoLogin() {
		return hasFlag(Flag.SSO_LOGIN);
	}

	public static boolean isTasEnabled() {
		return hasFlag(Flag.TAS_ENABLED);
	}

	public static boolean isTradeIdEnabled() {
		return hasFlag(Flag.TRADE_ID_ENABLED);
	}

	public static boolean isTradingEnabled() {
		return hasFlag(Flag.TRADING_ENABLED);
	}

	public static boolean showAllColumns() {
		return hasFlag(Flag.SHOW_ALL_COLUMNS);
	}

	public static boolean showsGroups() {
		return hasFlag(Flag.SHOWS_GROUPS);
	}

	public static boolean skipsLocalPresets() {
		return hasFlag(Flag.SKIPS_LOCAL_PRESETS);
	}

	public static boolean skipsQuantityFlip() {
		return hasFlag(Flag.SKIPS_QUANTITY_FLIP);
	}

	public static boolean urlsOnly() {
		return hasFlag(Flag.URLS_ONLY);
	}

	public static boolean usesClearingLabel() {
		return hasFlag(Flag.USES_CLEARING_LABEL);
	}

	public static boolean canModifyOrders() {
		return hasFlag(Flag.CAN_MODIFY_ORDERS);
	}

	public static boolean isAvailable() {
		return hasFlag(Flag.AVAILABLE);
	}

	public static boolean isCalculationReady() {
		return hasFlag(Flag.CALCULATION_READY);
	}

	public static boolean isCboeDnEnabled() {
		return hasFlag(Flag.CBOE_DN_ENABLED);
	}

	public static boolean isClearingEnabled() {
		return hasFlag(Flag.CLEARING_ENABLED);
	}

	public static boolean isFeedActive() {
		return hasFlag(Flag.FEED_ACTIVE);
	}

	public static boolean isLinkingEnabled() {
		return hasFlag(Flag.LINKING_ENABLED);
	}

	public static boolean isLocalOnly() {
		return hasFlag(Flag.LOCAL_ONLY);
	}

	public static boolean isPageEditable() {
		return hasFlag(Flag.PAGE_EDITABLE);
	}

	public static boolean isRfqMessageEnabled() {
		return hasFlag(Flag.RFQ_MESSAGE_ENABLED);
	}

	public static boolean isSimpleComboDescription() {
		return hasFlag(Flag.SIMPLE_COMBO_DESCRIPTION);
	}

	public static boolean isSimulatedTradingMode() {
		return hasFlag(Flag.SIMULATED_TRADING_MODE);
	}

	public static boolean isValid() {
		return hasFlag(Flag.VALID);
	}

	public static boolean isStandardEdition() {
		return hasFlag(Flag.STANDARD_EDITION);
	}

	public static boolean isLimited() {
		return isLimitedMode();
	}

	public static boolean hasHelp() {
		return isHelpEnabled();
	}

	public static boolean hasHelpPages() {
		return isHelpEnabled();
	}

	public static boolean hasSlb() {
		return isSlbEnabled();
	}

	public static boolean isAdvanced() {
		return isAdvancedMode();
	}

	/**
	 * Marks the session as simulated trading, as isSimulatedTradingMode() reads it.
	 */
	public void setSimulated(boolean simulated) {
		setFlag(Flag.SIMULATED_TRADING_MODE, simulated);
	}

	/**
	 * Whether the account stays out of account lists: no account, or a reserved one.
	 */
	public static boolean isExcluded(String account) {
		return AccountRecord.isExcluded(account);
	}

	public static boolean isDemoUser() {
		return isDemoMode();
	}

	public static boolean isDebugEnabled() {
		return isDebug();
	}

	public static boolean isVerboseLogging() {
		return isDebug();
	}

	public ApplicationMode getApplicationMode() {
		return applicationMode;
	}

	public void setApplicationMode(ApplicationMode mode) {
		applicationMode = mode;
	}

	/** The trading mode as the main menu's mode items show and switch it: on in the trading mode. */
	private final veldaren.ToggleState tradingMode = new veldaren.ToggleState() {
		@Override
		public boolean isSelected() {
			return applicationMode == ApplicationMode.TRADING;
		}

		@Override
		public void setSelected(boolean trading) {
			setApplicationMode(trading ? ApplicationMode.TRADING : ApplicationMode.FINANCIAL_DATA);
		}
	};

	public veldaren.ToggleState getTradingMode() {
		return tradingMode;
	}

	/**
	 * The session that callers reach for user, accounts and what the server grants.
	 */
	public static Session getSession() {
		ClientApp app = getInstance();
		return app == null ? null : app.session;
	}

	public static Session session() {
		return getSession();
	}

	public jconnection.Session getConnection() {
		return lookup(jconnection.Session.class);
	}

	/**
	 * The connection's session, which tells whether the connection is up.
	 */
	public jconnection.Session getConnectionState() {
		return getConnection();
	}

	/**
	 * The connection's session, whose id tells whether a reply still belongs to it.
	 */
	static jconnection.Session getSessionInfo(ClientApp app) {
		return app.getConnection();
	}

	/**
	 * The registry that opens the order entry pages; null before the start registers it.
	 */
	public PageRegistry pageRegistry() {
		return lookup(PageRegistry.class);
	}

	public PresetConfig getPresetConfig() {
		return lookup(PresetConfig.class);
	}

	public ExchangeTypeIndex getExchangeTypeIndex() {
		return lookup(ExchangeTypeIndex.class);
	}

	/** Turns the contract definitions that the server sends into instruments. */
	public InstrumentConverter getInstrumentConverter() {
		InstrumentConverter converter = lookup(InstrumentConverter.class);
		if (converter == null) {
			converter = new InstrumentConverter();
			register(InstrumentConverter.class, converter);
		}
		return converter;
	}

	public AccountRecord getAccountRecord() {
		return lookup(AccountRecord.class);
	}

	// the book windows attach their tickets to the trading account
	/** The trading side of the client: the client itself, as getTradingContext. */
	public ClientApp getTrading() {
		return this;
	}

	/** The account that the book windows trade in, registered on first use. */
	public lannovio.BookAccount getAccount() {
		lannovio.BookAccount account = lookup(lannovio.BookAccount.class);
		if (account == null) {
			account = new lannovio.BookAccount();
			register(lannovio.BookAccount.class, account);
		}
		return account;
	}

	/**
	 * The account context the client works in, as registered; until one is, that of the session's
	 * current account (its id, the account manager's options), with no account window of its own
	 * active.
	 */
	public AccountContext getAccountContext() {
		AccountContext context = lookup(AccountContext.class);
		if (context == null) {
			context = () -> false;
			register(AccountContext.class, context);
		}
		return context;
	}

	/** The code of the account the client works in; null until one is chosen. */
	public String getCurrentAccount() {
		jalrotor.def.AccountSpec current = currentAccount();
		return current == null ? null : current.getAccount();
	}

	/**
	 * The accounts that the server added to the session.
	 */
	public jalrotor.AccountManager getAccountManager() {
		return accountManager;
	}

	public jalrotor.AccountManager accountManager() {
		return accountManager;
	}

	public jalrotor.AccountManager accounts() {
		return accountManager;
	}

	/** Whether the server added the account to the session. */
	public boolean isAccountAvailable(String accountCode) {
		return accountCode != null && accountManager.getNames().contains(accountCode);
	}

	/**
	 * Makes the spec the account the windows work in. One the user picked by hand goes into the
	 * account history of the settings.
	 */
	public void selectAccount(jalrotor.def.AccountSpec spec, boolean pickedByHand) {
		accountManager.select(spec);
		belvalio.Settings settings = getSettings();
		if (pickedByHand && settings != null && spec != null && spec.hasAccountCode()) {
			settings.getAccountSettings().getAccountHistory().addItem(spec.getAccountCode());
		}
	}

	/** The portfolio view that the account windows show: its view type and partition. */
	public jalrotor.PortfolioViewManager getPortfolioViewManager() {
		return portfolioViewManager;
	}

	/** The state of the session's accounts, as the trade storage reads it. */
	public jalrotor.AccountManager getAccountState() {
		return getAccountManager();
	}

	/** The accounts that the server added, as the account choosers list them. */
	public jalrotor.AccountManager getAccountList() {
		return getAccountManager();
	}

	/** Whether any of the accounts' details list linked accounts. */
	public boolean hasLinkedAccounts() {
		return accountManager.hasLinkedAccounts();
	}

	/** The advisor's groups, as the account choosers list them. */
	public jalrotor.GroupService getGroupService() {
		return groupService;
	}

	/** The sub-accounts of the account, as its details list them. */
	public java.util.List<String> getSubAccounts(String accountCode) {
		return accountManager.getSubAccounts(accountCode);
	}

	/** The partition that the current portfolio view narrows to; ALL for none. */
	public jalrotor.PartitionSelection getPartition() {
		return portfolioViewManager.getCurrentView().getPartition();
	}

	public jalrotor.PartitionSelection partitionSelection() {
		return getPartition();
	}

	/** The account codes that the spec's code stands for (see AccountManager.getAccountCodes). */
	public java.util.List<String> getGroupNames(jalrotor.def.AccountSpec spec) {
		return accountManager.getAccountCodes(spec == null ? null : spec.getAccountCode());
	}

	public java.util.List<String> getAccountsFor(jalrotor.def.AccountSpec spec) {
		return getGroupNames(spec);
	}

	/** The portfolio view settings: the view the account windows show. */
	public jalrotor.PortfolioViewManager getViewSettings() {
		return portfolioViewManager;
	}

	/** The codes of the accounts that the server added, in the order it sent them. */
	public java.util.List<String> getAccountIds() {
		return accountManager.getNames();
	}

	/**
	 * The codes of the added accounts that the spec stands for (see getGroupNames); with self, the
	 * spec's own code is among them even when the server did not add it.
	 */
	public java.util.List<String> getAccountIds(jalrotor.def.AccountSpec spec, boolean self) {
		java.util.List<String> ids = new java.util.ArrayList<>(getGroupNames(spec));
		if (self && spec != null && spec.getId() != null && !ids.contains(spec.getId())) {
			ids.add(spec.getId());
		}
		return ids;
	}

	/**
	 * The advisor's allocation groups and profiles, as registered; null until they are.
	 */
	public jfa.AllocationSource getAllocations() {
		return lookup(jfa.AllocationSource.class);
	}

	/**
	 * Keeps the details that the server sent for an account, under its account id.
	 */
	public void addAccountDetails(AccountDetails details) {
		accountDetails.put(details.getAccountId(), details);
		belvalio.Settings settings = getSettings();
		if (settings != null) {
			settings.getEvents().accountAdded(details.getAccountId());
		}
	}

	/**
	 * The details of the account with this id, or null while the server has sent none.
	 */
	public AccountDetails getAccountDetails(String accountId) {
		return accountId == null ? null : accountDetails.get(accountId);
	}

	/**
	 * The focused frame, else the main frame.
	 */
	public static JFrame getActiveFrame() {
		Window window = getActiveWindow();
		return window instanceof JFrame ? (JFrame) window : getMainFrame();
	}

	public AccountDetails accountDetails(String accountId) {
		return getAccountDetails(accountId);
	}

	/**
	 * The id of the account that the server named for this session, or null before it did.
	 */
	public String getAccountNumber() {
		AccountRecord record = getAccountRecord();
		return record == null ? null : record.getAccountId();
	}

	public String getDefaultAccountNumber() {
		return getAccountNumber();
	}

	/**
	 * The details that the server sent for the session's account, or null while it sent none.
	 */
	public AccountDetails getDefaultAccountDetails() {
		return getAccountDetails(getDefaultAccountNumber());
	}

	/**
	 * The first account that the server added, AccountSpec.NONE before it added any.
	 */
	public jalrotor.def.AccountSpec getDefaultAccount() {
		return accountManager.getDefaultAccount();
	}

	public jalrotor.def.AccountSpec getDefaultSpec() {
		return getDefaultAccount();
	}

	/** The data services that the windows and routers share. */
	private final ClientServices services = new ClientServices();

	public ClientServices getServices() {
		return services;
	}

	/** The services by name (ComboConfigManager looks itself up here). */
	public ClientServices getRegistry() {
		return services;
	}

	public ClientServices getServiceRegistry() {
		return services;
	}

	// the services of the open link and the subscription page of the account portal
	private final feature.ssoserver.LinkSettings linkSettings = new feature.ssoserver.LinkSettings();
	private final feature.ssoserver.SubscriptionPage subscriptionPage = new feature.ssoserver.SubscriptionPage();

	public feature.ssoserver.LinkSettings linkSettings() {
		return linkSettings;
	}

	public feature.ssoserver.SubscriptionPage subscriptionPage() {
		return subscriptionPage;
	}

	/** The subscription page when one of its addresses is set, else null. */
	/** The subscription page as the fundamentals section list opens it through single sign-on. */
	public feature.ssoserver.SubscriptionPage getSsoSettings() {
		return subscriptionPage;
	}

	public feature.ssoserver.SubscriptionPage subscriptionInfo() {
		return subscriptionPage.isConfigured() ? subscriptionPage : null;
	}

	/** Which actions and settings fields the application's mode lets it show. */
	private final UiPolicy uiPolicy = new UiPolicy(this);

	public UiPolicy getUiPolicy() {
		return uiPolicy;
	}

	/**
	 * The name the user logged in with; null before the login sets it.
	 */
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUsername() {
		return getUserName();
	}

	public String getDisplayName() {
		return getUserName();
	}

	/**
	 * The id of the connection's session, 0 while there is none.
	 */
	public int clientId() {
		jconnection.Session connection = getConnection();
		return connection == null ? 0 : connection.getId();
	}

	/**
	 * The font that panels without a font setting of their own start from.
	 */
	public Font defaultFont() {
		return UIManager.getFont("Label.font"); // $NON-NLS-1$
	}

	public static Window getDialogParent() {
		return getActiveWindow();
	}

	/**
	 * Shows the warning that the language key names, over the active window.
	 */
	public void showWarning(String key) {
		jutils.Log.showWarning(getActiveWindow(), ji18n.Language.get(key));
	}

	/**
	 * Opens the address in the system's browser; a failure is logged.
	 */
	public void openUrl(String url) {
		try {
			Desktop.getDesktop().browse(new URI(url));
		} catch (Exception e) {
			jutils.Log.error("cannot open " + url, e); // $NON-NLS-1$
		}
	}

	/**
	 * Writes the request's message to the server, over the connection that the start registers;
	 * without an open connection the request is dropped with a warning, and false is returned.
	 */
	public boolean send(jfix.FixRequest request) {
		return sendRequest(request);
	}

	/**
	 * Ends an open request on the client's side: from now on its answers are not taken.
	 */
	public void cancel(jfix.FixSession session) {
		session.setActive(false);
	}

	/**
	 * The account settings that the position caches and the currency close check use: the base
	 * currency of the session's account (null before the server named the account).
	 */
	public trader.cache.ClientConfig clientConfig() {
		return new trader.cache.ClientConfig(getSession().baseCurrency());
	}

	/**
	 * The listeners of account, order and account value events (the account manager's list).
	 */
	public java.util.List<jalrotor.AccountEventSink> getListeners() {
		return accountManager.getListeners();
	}

	/**
	 * The open orders by id, as the order messages update them; null before the start registers
	 * it.
	 */
	public OrdersManager getOrdersManager() {
		return lookup(OrdersManager.class);
	}

	/** The session's orders by id (getOrdersManager), as the blotter looks master orders up. */
	public OrdersManager getOrderRegistry() {
		return getOrdersManager();
	}

	private final WindowServices windowServices = new WindowServices();

	public WindowServices getWindowServices() {
		return windowServices;
	}

	/** The window loads its configuration again each time the configuration of the id changes. */
	public void addConfigTarget(String id, trader.configuration.ConfigTarget target) {
		addListener(id, target);
	}

	public void removeConfigTarget(String id, trader.configuration.ConfigTarget target) {
		removeListener(id, target);
	}

	/** Keeps the trailing keys in use, those of the active orders. */
	public OrdersManager getKeyManager() {
		return getOrdersManager();
	}

	private final ixnorel.OrderTracker orderTracker = new ixnorel.OrderTracker();

	/** Which API session each order is reported to. */
	public ixnorel.OrderTracker getOrderTracker() {
		return orderTracker;
	}

	/**
	 * The application's hotkeys.
	 */
	public HotkeyManager getHotkeyManager() {
		return hotkeyManager;
	}

	/**
	 * What market data the API may pass on.
	 */
	public ApiAllowance apiAllowance() {
		return apiAllowance;
	}

	/**
	 * The listeners told when the API's allowance changes.
	 */
	public java.util.List<AllowanceListener> allowanceListeners() {
		return allowanceListeners;
	}

	public AccountMessageListener messageListener() {
		return lookup(AccountMessageListener.class);
	}

	public AccountMessageListener getMessageHandler() {
		return messageListener();
	}

	public AccountMessageListener getAccountListener() {
		return messageListener();
	}

	public SessionService getSessionService() {
		return session;
	}

	public AsyncSettings asyncSettings() {
		return asyncSettings;
	}

	static AsyncSettings getAsyncSettings(ClientApp app) {
		return app.asyncSettings;
	}

	/** Where the user's settings are written (SaveSettingsTask). */
	public SettingsHolder getSettingsHolder() {
		return settingsHolder;
	}

	/** Shows the settings of the session again (RestoreSettingsTask). */
	static void restoreSession(ClientApp app, int sessionId) {
		new RestoreSettingsTask(app, sessionId).run();
	}

	/**
	 * Shows the settings again after they were refreshed, reset or restored: every open window
	 * lays out and paints its components anew, on the event thread.
	 */
	public void reload() {
		runLater(() -> {
			for (Window window : Window.getWindows()) {
				SwingUtilities.updateComponentTreeUI(window);
				window.validate();
				window.repaint();
			}
		});
	}

	/**
	 * Makes the font the one that panels and tables start from (defaultFont, getTableFont) and
	 * shows every open window again with it.
	 */
	public void applyFont(Font font) {
		Font shown = UIManager.getFont("Label.font"); // $NON-NLS-1$
		if (shown != null && shown.getSize() == font.getSize() && shown.getStyle() == font.getStyle() && shown.getFamily().equals(font.getFamily())) {
			return; // the windows show this font already
		}
		javax.swing.plaf.FontUIResource resource = new javax.swing.plaf.FontUIResource(font);
		UIManager.put("Label.font", resource); // $NON-NLS-1$
		UIManager.put("Table.font", resource); // $NON-NLS-1$
		reload();
	}

	// the date formats that the settings dialog edits and that dates show in, kept with the settings
	private final feature.formatter.DateFormats dateFormats = new feature.formatter.DateFormats();

	public feature.formatter.DateFormats dateFormats() {
		return getSettings() == null ? dateFormats : getSettings().dateFormats();
	}

	/**
	 * The application's events: each listener runs after each configuration change.
	 */
	public static class Events
	{
		private final java.util.List<Runnable> listeners = new java.util.concurrent.CopyOnWriteArrayList<Runnable>();

		public Events dispatcher() {
			return this;
		}

		public void addListener(Runnable listener) {
			listeners.add(listener);
		}

		public void removeListener(Runnable listener) {
			listeners.remove(listener);
		}

		/** Tells the listener of each event until the returned handle is destroyed. */
		public twslaunch.trader.common.AccountSearchListener subscribe(final Runnable listener) {
			addListener(listener);
			return () -> removeListener(listener);
		}

		void fire() {
			for (Runnable listener : listeners) {
				listener.run();
			}
		}

		/** (diag) Writes how many listeners wait for configuration changes. */
		public void dump(twslaunch.jutils.MessageWriter writer) {
			writer.writeLine("Configuration events: " + listeners.size() + " listeners");
		}
	}

	private final Events events = new Events();

	public Events events() {
		return events;
	}

	/** The application is its own service registry (register, lookup). */
	public ClientApp services() {
		return this;
	}

	/** The data service of that name (see ClientServices), null if there is none. */
	public Object lookup(String name) {
		return getServices().getService(name);
	}

	private final jcolumn.company.CompanyCalendarViewer calendarViewer = new jcolumn.company.CompanyCalendarViewer();

	/** Shows the company calendar of a contract (a click in a calendar column). */
	public jcolumn.company.CompanyCalendarViewer calendarViewer() {
		return calendarViewer;
	}

	public TradingPermissions permissions() {
		return tradingPermissions;
	}

	public trader.cm.ClientConfig config() {
		return getConfig();
	}

	public void applySettings() {
		reload();
		fireConfigurationChanged("Configuration");
	}

	/** Registers the listener for changes of the named configuration; "Configuration" is told of applied settings. */
	public void addListener(String name, trader.configuration.data.ConfigurationListener listener) {
		configurationListeners.computeIfAbsent(name, key -> new java.util.concurrent.CopyOnWriteArrayList<trader.configuration.data.ConfigurationListener>()).add(listener);
	}

	public void removeListener(String name, trader.configuration.data.ConfigurationListener listener) {
		java.util.List<trader.configuration.data.ConfigurationListener> listeners = configurationListeners.get(name);
		if (listeners != null) {
			listeners.remove(listener);
		}
	}

	/** Tells the listeners of the named configuration that it changed. */
	public void fireConfigurationChanged(String name) {
		events.fire();
		java.util.List<trader.configuration.data.ConfigurationListener> listeners = configurationListeners.get(name);
		if (listeners != null) {
			for (trader.configuration.data.ConfigurationListener listener : listeners) {
				listener.onConfigurationChanged();
			}
		}
	}

	public void refresh() {
		reload();
	}

	public void refreshData() {
		reload();
	}

	public boolean isShuttingDown() {
		return shuttingDown;
	}

	/**
	 * Starts the shutdown: isRunning() turns false and background and timed tasks not yet started
	 * are dropped.
	 */
	public void shutdown() {
		shuttingDown = true;
		background.shutdownNow();
		executor.getScheduler().shutdownNow();
	}

	public boolean isConnected() {
		return connected;
	}

	static void setConnected(ClientApp app, boolean connected) {
		app.connected = connected;
		app.ui.fireSessionChanged(connected);
	}

	/**
	 * Takes the logon that the server answered (the order holds its answer): the application is
	 * ready and connected while the connection's session is, and a first logon or a hot restart
	 * applies the login context to the views bound to it.
	 */
	void processLogon(SessionMessage order, boolean firstLogon, boolean forceLogon, boolean hotRestart) {
		jconnection.Session connection = getConnection();
		boolean up = connection != null && connection.isConnected();
		jutils.Log.info("Logon of " + userName + " on session " + order.getSessionId() + (forceLogon ? ", forced" : "") + (up ? "" : ", connection lost")); // $NON-NLS-1$
		setFlag(Flag.READY, up);
		// what the login itself says of the session: a read-only login (the one ReadOnlyChecker
		// reads), a restricted one, a paper (simulated) login; the rest stays as the server set it
		setFlag(Flag.READ_ONLY_MODE, jutils.Log.isReadOnlyLogin());
		setFlag(Flag.RESTRICTED, jutils.Log.isRestricted());
		setFlag(Flag.RESTRICTED_MODE, jutils.Log.isRestrictedMode());
		twslaunch.jclient.login.LoginSession login = getLoginManager().getSession();
		setFlag(Flag.PAPER, login != null && login.isSimulated());
		connected = up;
		// the session that the menus and the toolbar ask is active while the logon holds
		session.setActive(up);
		if (up && (firstLogon || hotRestart)) {
			modules.getLoginContext().apply();
		}
	}

	/**
	 * Goes on with a logon that the server took: the user the answer names becomes the
	 * application's, and the logon task runs for the order, a first logon unless it reconnects.
	 */
	static void logon(ClientApp app, SessionFixMessage response, SessionMessage order, SessionMgr$LogonType logonType) {
		app.setUserName(response.getField(553));
		new LogonTask(app, order, logonType != SessionMgr$LogonType.RECONNECT, false, logonType).run();
		app.notifyListeners(new jfix.FixNotification("logon", response));
	}

	/**
	 * The reader that routes the server's messages once the logon is through; the start registers
	 * it, the logon task starts it.
	 */
	static twslaunch.jconnection.Connection getCommandRouter(ClientApp app) {
		return app.lookup(twslaunch.jconnection.Connection.class);
	}

	/**
	 * Told when the connection to the market data server is up again after a logon: the feed is
	 * active from then on (isFeedActive()).
	 */
	public class CcpListener {
		public void onCcpReconnected() {
			setFlag(Flag.FEED_ACTIVE, true);
		}
	}

	private final CcpListener ccpListener = new CcpListener();

	public CcpListener getCcpListener() {
		return ccpListener;
	}

	public static boolean isLoggedIn() {
		ClientApp app = s_instance;
		return app != null && app.connected;
	}

	/**
	 * The main frame, the owner of dialogs that have no window of their own; null before the
	 * start registers it.
	 */
	public static MainFrame getMainFrame() {
		ClientApp app = s_instance;
		return app == null ? null : app.lookup(MainFrame.class);
	}

	public static MainFrame getMainWindow() {
		return getMainFrame();
	}

	public static MainFrame mainFrame() {
		return getMainFrame();
	}

	public static MainFrame mainWindow() {
		return getMainFrame();
	}

	public static MainFrame getFrame() {
		return getMainFrame();
	}

	public static MainFrame getRootFrame() {
		return getMainFrame();
	}

	public static MainFrame getDialogOwner() {
		return getMainFrame();
	}

	public static MainFrame getDefaultParent() {
		return getMainFrame();
	}

	/**
	 * The window that has the focus, else the main frame.
	 */
	public static Window getActiveWindow() {
		Window window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		return window != null ? window : getMainFrame();
	}

	/**
	 * Runs the task on the event thread, after the events already queued.
	 */
	public void runLater(Runnable task) {
		SwingUtilities.invokeLater(task);
	}

	/**
	 * Runs the task on the background thread, after the tasks handed in before it.
	 */
	public void runInBackground(Runnable task) {
		background.execute(task);
	}

	public void execute(Runnable task) {
		runInBackground(task);
	}

	/**
	 * Runs tasks on the background thread, and timed ones on its scheduler.
	 */
	public ClientExecutor getExecutor() {
		return executor;
	}

	public ClientExecutor executor() {
		return getExecutor();
	}

	public ClientExecutor getExecutors() {
		return getExecutor();
	}

	/**
	 * Gives the scheduler that background tasks and their time-outs run on.
	 */
	public ExecutorProvider getExecutorProvider() {
		return executor::getScheduler;
	}

	/**
	 * The background thread as a queue of tasks.
	 */
	public ExecutorService getTaskQueue() {
		return background();
	}

	/**
	 * Runs tasks on the event thread.
	 */
	public java.util.concurrent.Executor getUiExecutor() {
		return this::runLater;
	}

	public ClientEnvironment environment() {
		return environment;
	}

	public ClientEnvironment getEnvironment() {
		return environment();
	}

	public Modules getModules() {
		return modules;
	}

	/**
	 * What sends requests to the server: the application itself, through send().
	 */
	public ClientApp getFixSender() {
		return this;
	}

	/**
	 * The state that a dialog opens with, showing the message.
	 */
	public DialogState createDialogState(String message) {
		return new DialogState(message);
	}

	/**
	 * The ids of the accounts that the server sent details for.
	 */
	public Set<String> getAccountDirectory() {
		return Collections.unmodifiableSet(accountDetails.keySet());
	}

	public static long currentTime() {
		return System.currentTimeMillis();
	}

	public static JLabel createLabel(String key) {
		return new JLabel(ji18n.Language.get(key));
	}

	public static JButton createButton(String key) {
		return new JButton(ji18n.Language.get(key));
	}

	/**
	 * The number format of amounts: grouped, two decimals.
	 */
	public static NumberFormat getNumberFormat() {
		return jutils.Log.createNumberFormat(null, 2, 2, true);
	}

	/**
	 * The directory that the settings folders lie in: the installation directory.
	 */
	public static String getSettingsRoot() {
		return InstallerPaths.getInstallDir().getPath();
	}

	/**
	 * The font that tables and their headers start from.
	 */
	public Font getTableFont() {
		return UIManager.getFont("Table.font"); // $NON-NLS-1$
	}

	/**
	 * Shows the information that the language key names, with the value in its placeholder, over
	 * the active window.
	 */
	public void showInfo(String key, String value) {
		jutils.Log.showInfo(getActiveWindow(), ji18n.Language.get(key, new String[] { value }));
	}

	/**
	 * Whether orders for a contract of this exchange go to the exchange itself: a single exchange,
	 * not SMART nor a shared route, whatever the security type.
	 */
	public boolean isDirectRouted(String exchange, SecurityType type) {
		return jfix.Exchanges.isDirectRoutable(exchange);
	}

	/**
	 * Writes the request's message to the server; false, with the cause logged, when there is no
	 * open connection or the write fails.
	 */
	public boolean sendRequest(jfix.FixRequest request) {
		return writeToServer(request.toMessage(), "request " + request.getRequestId()); // $NON-NLS-1$
	}

	/**
	 * Writes a message that is already in the wire format to the server.
	 */
	public void submitMessage(SessionFixMessage message) {
		writeToServer(message.getRawText(), "message"); // $NON-NLS-1$
	}

	private boolean writeToServer(String text, String what) {
		twslaunch.jconnection.ServerConnection server = lookup(twslaunch.jconnection.ServerConnection.class);
		if (server == null || !server.isConnected()) {
			jutils.Log.warn("not connected, " + what + " dropped"); // $NON-NLS-1$
			return false;
		}
		try {
			server.getSocket().getOutputStream().write(frame(text).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
			return true;
		} catch (java.io.IOException e) {
			jutils.Log.error("cannot send " + what, e); // $NON-NLS-1$
			return false;
		}
	}

	/**
	 * The message in the frame that the servers read, as the client's reader reads it: 8=FIX.4.1,
	 * 9=body length, the body, 10=checksum; a framed text is left as it is.
	 */
	static String frame(String body) {
		if (body.startsWith("8=")) { // $NON-NLS-1$
			return body;
		}
		String head = "8=FIX.4.1\u00019=" + body.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1).length + "\u0001"; // $NON-NLS-1$
		int sum = 0;
		for (byte b : (head + body).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)) {
			sum += b & 0xff;
		}
		return head + body + "10=" + String.format("%03d", Integer.valueOf(sum % 256)) + "\u0001"; // $NON-NLS-1$
	}

	/**
	 * Handles a message in the wire format as if the server had sent it: the message listener
	 * gets it when it subscribes to the message's user message type (tag 6040).
	 */
	public void processMessage(String text) {
		SessionFixMessage message = new SessionFixMessage(text);
		// a history answer, or the reject of a history query, goes to the client that sent the query
		if (("W".equals(message.getField(35)) || "3".equals(message.getField(35))) && getQueryService().onAnswer(message)) { // $NON-NLS-1$ // $NON-NLS-2$
			return;
		}
		// a market data update (35=W on a subscription's server tag 262) goes to the market data farm's quote handler
		if ("W".equals(message.getField(35)) && message.getField(262) != null) { // $NON-NLS-1$
			getMarketDataFarm().handle(message);
			return;
		}
		// a contract definition answers the contract requests that asked for it
		if ("d".equals(message.getField(35)) && contractRequests().onDefinition(message)) { // $NON-NLS-1$
			return;
		}
		// an execution report puts the order's state into the orders manager, on the event thread
		OrdersManager orders = getOrdersManager();
		if ("8".equals(message.getField(35)) && orders != null) { // $NON-NLS-1$
			jutils.Log.invokeLater(() -> orders.update(message));
			return;
		}
		AccountMessageListener listener = messageListener();
		if (listener == null) {
			jutils.Log.warn("no message listener, message dropped"); // $NON-NLS-1$
			return;
		}
		int type = message.getInt(6040);
		if (listener.isSubscribed(type)) {
			listener.handle(type, message);
		}
	}

	/** The session's side of the historical data service. */
	private final solleza.QueryService queryService = new solleza.QueryService();

	public solleza.QueryService getQueryService() {
		return queryService;
	}

	/** Where history query listeners register by name. */
	public solleza.QueryService getDataRegistry() {
		return queryService;
	}

	/** Where history query listeners end their live subscriptions. */
	public solleza.QueryService getSubscriptionRegistry() {
		return queryService;
	}

	public ExecutorProvider getTimers() {
		return getExecutorProvider();
	}

	public ExecutorProvider getScheduler() {
		return getTimers();
	}

	public ClientApp messageBus() {
		return getFixSender();
	}

	public ClientApp messageQueue() {
		return getFixSender();
	}

	/**
	 * Tells the listeners of the whole application when a setting that many windows show changes.
	 */
	private final PropertyChangeSupport propertySupport = new PropertyChangeSupport(this);

	public PropertyChangeSupport getPropertySupport() {
		return propertySupport;
	}

	/** The features of the session: which are on, their listeners and the actions that need them. */
	private final feature.selector.FeatureManager featureManager = new feature.selector.FeatureManager();

	/** The fundamentals sections as the preferences edit them, and the saved choices of their kinds. */
	private final feature.company.fundamentals.FundamentalsFeature fundamentalsFeature = new feature.company.fundamentals.FundamentalsFeature();
	private final feature.company.fundamentals.SaveState saveState = new feature.company.fundamentals.SaveState();

	public feature.company.fundamentals.FundamentalsFeature getFundamentalsFeature() {
		return fundamentalsFeature;
	}

	public feature.company.fundamentals.SaveState getSaveState() {
		return saveState;
	}

	/** The icon of the key's text, from the application's icons. */
	public javax.swing.ImageIcon getIcon(twslaunch.veldaren.IconKey key) {
		return new trader.common.IconSource(key.getText()).getIcon();
	}

	public feature.selector.FeatureManager getFeatureManager() {
		return featureManager;
	}

	public feature.selector.FeatureManager features() {
		return featureManager;
	}

	public feature.selector.FeatureManager getFeatureFlags() {
		return features();
	}

	public feature.selector.FeatureManager getFeatures() {
		return featureManager;
	}

	// (phk2) the dialogs about the user's features, over the main frame
	public feature.selector.FeatureDialogs getDialogs() {
		return new feature.selector.FeatureDialogs(featureManager, getMainFrame());
	}

	/** The logon's password and session token, which the start registers once the server took the logon; null before. */
	public teltelio.FarmLogin getCredentials() {
		return lookup(teltelio.FarmLogin.class);
	}

	/** The farm login's settings: the extra login token is the logon's session token. */
	public teltelio.FarmLogin getLoginSettings() {
		return lookup(teltelio.FarmLogin.class);
	}

	private final teltelio.CcpTokenHandler ccpTokenHandler = new teltelio.CcpTokenHandler(this);

	public teltelio.CcpTokenHandler getCcpTokenHandler() {
		return ccpTokenHandler;
	}

	private final feature.company.fundamentals.types.FundamentalsFeeds fundamentalsFeeds = new feature.company.fundamentals.types.FundamentalsFeeds();

	/** @return the data feeds of the fundamentals sections (Reuters research, WSH events) */
	public feature.company.fundamentals.types.FundamentalsFeeds getFeeds() {
		return fundamentalsFeeds;
	}

	public feature.selector.FeatureManager getFeatureSelector() {
		return featureManager;
	}

	public feature.selector.FeatureManager getSelector() {
		return featureManager;
	}

	public feature.selector.FeatureManager featureSet() {
		return featureManager;
	}

	public boolean isFeatureEnabled(feature.selector.FeatureKey key) {
		return featureManager.isEnabled(key);
	}
	public feature.selector.ColumnSelector getColumnSelector() {
		feature.selector.ColumnSelector selector = lookup(feature.selector.ColumnSelector.class);
		if (selector == null) {
			selector = new feature.selector.ColumnSelector(getFeatureSelector());
			register(feature.selector.ColumnSelector.class, selector);
		}
		return selector;
	}
	/** The configuration dialog: the registry that opens the pages of the settings. */
	public feature.configure.ConfigurationRegistry getConfigDialog() {
		return getConfigurations();
	}

	public feature.configure.ConfigurationRegistry getConfigurations() {
		feature.configure.ConfigurationRegistry registry = lookup(feature.configure.ConfigurationRegistry.class);
		if (registry == null) {
			registry = new feature.configure.ConfigurationRegistry();
			register(feature.configure.ConfigurationRegistry.class, registry);
		}
		return registry;
	}
	public feature.configure.ConfigurationRegistry getSettingsManager() { return getConfigurations(); }
	public feature.configure.ConfigurationRegistry getConfigurationManager() { return getConfigurations(); }
	public feature.configure.ConfigurationRegistry getSymbolRegistry() { return getConfigurations(); }
	public feature.configure.Configuration layoutEditor() { return getConfigurations(); }
	public feature.configure.Configuration popupContext() { return getConfigurations(); }
	public jhelp.HelpCatalog getHelp() {
		jhelp.HelpCatalog help = lookup(jhelp.HelpCatalog.class);
		if (help == null) {
			help = new jhelp.HelpCatalog();
			register(jhelp.HelpCatalog.class, help);
		}
		return help;
	}
	/** The help of table columns, by layout key (the header menu's help item). */
	public jhelp.HelpCatalog getColumnHelp() {
		return getHelp();
	}
	/** The quantities that the rebalance's allocation profiles give the contracts. */
	public trader.rebalance.portfolio.ProfileValueCache getProfileValueCache() {
		trader.rebalance.portfolio.ProfileValueCache cache = lookup(trader.rebalance.portfolio.ProfileValueCache.class);
		if (cache == null) {
			cache = new trader.rebalance.portfolio.ProfileValueCache();
			register(trader.rebalance.portfolio.ProfileValueCache.class, cache);
		}
		return cache;
	}
	public belvalio.Settings getSettings() { return lookup(belvalio.Settings.class); }
	public belvalio.UrlSettings getUrlSettings() { return getSettings().getUrlSettings(); }
	public belvalio.chart.UserChartSettings getChartSettings() { return getSettings().chartSettings(); }
	/** The OATS order-report settings of the session, set up from its settings on first use. */
	public synchronized feature.oats.config.OatsConfig getOatsConfig() {
		feature.oats.config.OatsConfig config = lookup(feature.oats.config.OatsConfig.class);
		if (config == null) {
			config = new feature.oats.config.OatsConfig();
			register(feature.oats.config.OatsConfig.class, config);
			config.init(this, getSettings());
		}
		return config;
	}
	// one Settings object under all the names its callers use; registered at start
	public belvalio.Settings getUserSettings() { return getSettings(); }
	public belvalio.Settings userSettings() { return getSettings(); }
	public belvalio.Settings getClientSettings() { return getSettings(); }
	/** The session's handling of executions beyond one window, made on first use. */
	public synchronized talrenex.ExecutionManager getExecutionManager() {
		talrenex.ExecutionManager manager = lookup(talrenex.ExecutionManager.class);
		if (manager == null) {
			manager = new talrenex.ExecutionManager();
			register(talrenex.ExecutionManager.class, manager);
		}
		return manager;
	}
	public talrenex.PendingModifiers getModifierRegistry() { return getExecutionManager().getPendingModifiers(); }
	public belvalio.Settings settings() { return getSettings(); }
	public belvalio.Settings getPreferences() { return getSettings(); }
	public belvalio.WindowsSettings getWindowsSettings() { return lookup(belvalio.WindowsSettings.class); }
	// what the clearing popup reads: the account and UI settings, the window settings, and the
	// name of the settings configuration, which is the login's
	public belvalio.AccountSettings getAccountSettings() { return getSettings().getAccountSettings(); }
	public belvalio.AccountSettings accountSettings() { return getAccountSettings(); }
	public belvalio.UISettings getUISettings() { return getSettings().getUISettings(); }
	public belvalio.WindowsSettings getWindowConfigurations() { return getWindowsSettings(); }
	public String getConfigurationName() { return getUserName(); }
	public belvalio.OrderDefaultSet getOrderDefaultSet() { return lookup(belvalio.OrderDefaultSet.class); }
	public trader.tab.TabConstants getTabConstants() { return lookup(trader.tab.TabConstants.class); }
	// the tab book and the font manager; the start registers both
	public trader.tab.TabManager getTabManager() { return lookup(trader.tab.TabManager.class); }
	/** The names of the client's pages, which new pages are named apart from. */
	public jclient.page.PageNames getPageNames() { return jclient.page.PageNames.INSTANCE; }
	public trader.tab.TabEvent currentTab() { return getTabManager().currentTab(); }
	/** The books whose blotter tabs the blotter's views look up (getTabManager). */
	public trader.tab.TabManager getTradeRegistry() { return getTabManager(); }
	public feature.font.FontManager getFontManager() { return lookup(feature.font.FontManager.class); }
	public feature.font.FontManager fontManager() { return getFontManager(); }
	public feature.font.FontManager fonts() { return getFontManager(); }
	// (coreA) the handler of the focused page's actions and the factories of windows and contents;
	// the start registers both
	public jclient.page.PageActionHandler getActionHandler() { return lookup(jclient.page.PageActionHandler.class); }
	public trader.common.factory.AppFactory getAppFactory() { return lookup(trader.common.factory.AppFactory.class); }
	// The start must register: belvalio.Settings (read from the settings file),
	// feature.welcome.WelcomeLauncher, belvalio.OrderDefaultSet (OrderDefaultSet.load), jfix.OrderPresetManager
	// (Settings.getCashSettings), trader.tab.TabManager; the logon sets the flags READ_ONLY_MODE, PAPER, DEMO,
	// CLEARING_AVAILABLE that TradingPermissions and isClearedAccount read.
	public belvalio.Settings getConfiguration() { return getSettings(); }
	private final TradingPermissions tradingPermissions = new TradingPermissions(this);
	public TradingPermissions getPermissions() { return tradingPermissions; }
	public TradingPermissions getTradingState() { return tradingPermissions; }
	public TradingPermissions getStatus() { return tradingPermissions; }
	public TradingPermissions getUserFeatures() { return tradingPermissions; }
	/** A cleared account: one that the broker clears, which the portfolio page needs. */
	public boolean isClearedAccount() { return isClearingAvailable(); }
	public feature.welcome.WelcomeLauncher getWelcome() { return lookup(feature.welcome.WelcomeLauncher.class); }
	private final belvalio.OrderDefaultManager orderDefaultManager = new belvalio.OrderDefaultManager(this);
	public belvalio.OrderDefaultManager getOrderDefaultManager() { return orderDefaultManager; }
	/** The pages are kept by the tab books: the tab manager finds them. */
	public trader.tab.TabManager getPageManager() { return getTabManager(); }
	public PositionModel getCurrentPage() { return getTabManager().positionModel(); }
	/** Where the page on show is found (its current()): the tab manager. */
	public trader.tab.TabManager positionCenter() { return getTabManager(); }
	/** The user's orders by id (getOrdersManager); null before the start registers it. */
	public OrdersManager orderBook() { return getOrdersManager(); }
	/** where the bot registers the orders that the user confirmed in its dialog */
	public OrdersManager orderRegistry() { return getOrdersManager(); }
	private final OrderCenter orderCenter = new OrderCenter(this);
	/** Where orders answered outside a ticket (a CTT question's yes) wait for the server and are sent. */
	public OrderCenter orderCenter() { return orderCenter; }
	public trader.workspace.Workspace getWorkspace() { return getSettings().getWorkspaces().getCurrentWorkspace(); }
	public trader.workspace.Workspace workspace() { return getWorkspace(); }
	/** A font style change (the large menu text) applies the current workspace's font settings again. */
	public belvalio.FontStyleListener fontStyleListener() { return () -> getWorkspace().applyFontSettings(); }
	// (coreB-2) the window manager is the tab book (getTabManager, registered at start): it finds a tab's window and restores the windows
	public trader.tab.TabManager getWindowManager() { return getTabManager(); }
	// the window factories find and number their windows in the tab book's registry
	public trader.tab.TabManager getWindowSupport() { return getTabManager(); }
	private final feature.desktop.DesktopManager desktopManager = new feature.desktop.DesktopManager();
	/** Closes the windows that the desktop manages (the status bar's window buttons). */
	public feature.desktop.DesktopManager getDesktopManager() { return desktopManager; }
	// (coreB-2) which activity monitor tabs stand open, read from the tab books
	public trader.tab.ActivityMonitor getActivityMonitor() { return new trader.tab.ActivityMonitor(getTabManager()); }
	// (coreB-2) today's trading day as the calendars read it
	public feature.calendars.Market getMarket() { return new feature.calendars.Market(); }
	// (coreB-2) the store that writes the settings (the registered belvalio.Settings) to the workspace file
	public belvalio.Settings getSettingsStore() { return getSettings(); }
	public belvalio.Settings getPersistence() { return getSettings(); }
	// (coreB-2) what the application runs as: the financial-data client is the lighter IBIS one
	public twslaunch.jclient.context.IApplicationContext getContext() {
		return () -> getApplicationMode() == ApplicationMode.FINANCIAL_DATA
				? twslaunch.jclient.context.IApplicationContext.Mode.IBIS : twslaunch.jclient.context.IApplicationContext.Mode.TWS;
	}
	// the user, the account store, the groups and the model requests that AccountModelManager reads
	/** The logged-in user: the session. */
	public Session getUser() { return getSession(); }
	/** The accounts that the server added to the session. */
	public jalrotor.AccountManager getAccountStore() { return getAccountManager(); }
	/** The account side of the configuration (the all-accounts id). */
	public trader.cm.ClientConfig getAccountConfig() { return getClientConfig(); }
	/** The advisor's groups, as registered (see getAllocations). */
	public jfa.AllocationSource getGroups() { return getAllocations(); }
	/** The model settings that the connection layer registers; null until it does. */
	public jalrotor.models.ModelSettings getModelSettings() { return lookup(jalrotor.models.ModelSettings.class); }
	// the names that the account selector (jalrotor.MultipleAcctSelectionPanel) uses
	public jalrotor.models.AccountModelManager modelManager() { return getClientConfig().getModelManager(); }
	public jalrotor.AccountManager accountInfo() { return accounts(); }
	public jalrotor.AccountManager accountEvents() { return accounts(); }
	public jalrotor.AccountManager getAccountNotifier() { return accounts(); }
	public jalrotor.AccountManager accountSelector() { return accounts(); }
	public jalrotor.def.AccountSpec currentAccount() { return getAccountManager().getCurrentAccount(); }
	public belvalio.UISettings uiSettings() { return getUISettings(); }
	public trader.tab.TabManager portfolios() { return getTabManager(); }
	public trader.tab.TabManager tabs() { return getTabManager(); }
	/** The accounts picked by hand before: the account history of the settings. */
	public belvalio.ListOfLooseAccts getLooseAccounts() { return getAccountSettings().getAccountHistory(); }
	public void resetAccounts() { getAccountManager().reset(); }
	/** The names of the advisor's groups. */
	public java.util.List<String> groups() {
		java.util.List<String> names = new java.util.ArrayList<String>();
		jfa.AllocationSource source = getAllocations();
		if (source != null) {
			for (jfa.groups.Group group : source.getGroups()) {
				names.add(group.name());
			}
		}
		return names;
	}
	/** Selects an account or a group by its name. */
	public void selectAccount(String name, boolean pickedByHand) { selectAccount(new jalrotor.def.AccountSpec(name), pickedByHand); }
	private jalrotor.models.RequestTracker requestTracker;
	/** The model requests waiting for their answers and the core subscriptions, created on first use. */
	public synchronized jalrotor.models.RequestTracker getRequestTracker() {
		if (requestTracker == null) {
			requestTracker = new jalrotor.models.RequestTracker(getExecutor().getScheduler());
		}
		return requestTracker;
	}
	private final java.util.List<jutils.UpdateListener<jfix.ActionHandler>> coreListeners = new java.util.concurrent.CopyOnWriteArrayList<jutils.UpdateListener<jfix.ActionHandler>>();
	public void addCoreListener(jutils.UpdateListener<jfix.ActionHandler> listener) { coreListeners.add(listener); }
	public void removeCoreListener(jutils.UpdateListener<jfix.ActionHandler> listener) { coreListeners.remove(listener); }
	/** The connection layer calls this when the server sends the session's core data. */
	public void fireCoreUpdate(jfix.ActionHandler update) {
		for (jutils.UpdateListener<jfix.ActionHandler> listener : coreListeners) {
			listener.onUpdate(update);
		}
	}
	// the market data hub that the feed dispatches to; its keep-alive manager labels the portfolio's rows
	private jclient.MarketDataHub marketData;
	/** The market data hub, created on first use. */
	public synchronized jclient.MarketDataHub getMarketData() {
		if (marketData == null) {
			marketData = new jclient.MarketDataHub();
		}
		return marketData;
	}
	/** The market data hub, as the market data views and diagnostics name it (getMarketData). */
	public jclient.MarketDataHub marketDataClient() { return getMarketData(); }
	public jclient.MarketDataHub getMarketDataManager() { return getMarketData(); }
	/** The session's market data settings (belvalio.Settings.getMarketDataSettings). */
	public rallero.MarketDataSettings getMarketDataSettings() { return getSettings().getMarketDataSettings(); }
	// what the feed dispatcher hands on besides quotes: the farms' contracts by id, depth events, results and news
	private final jconnection.feed.FeedForwarder feedForwarder = new jconnection.feed.FeedForwarder();
	private final jconnection.feed.FeedHandlers feedHandlers = new jconnection.feed.FeedHandlers();
	/** The contracts that the farms described, by contract id (jconnection.feed.FeedDispatcher.getQuote). */
	public java.util.Map<Integer, ContractInfo> getQuotes() { return feedForwarder.getContracts(); }
	public jconnection.feed.FeedForwarder getDispatcher() { return feedForwarder; }
	public jconnection.feed.FeedHandlers getHandlers() { return feedHandlers; }
	/** The news results' store is one of the feed's handlers. */
	public jconnection.feed.FeedHandlers getNews() { return feedHandlers; }
	private final rallero.PermissionStore permissionStore = new rallero.PermissionStore();
	/** What the farms said a snapshot may show of each instrument. */
	public rallero.PermissionStore getPermissionStore() { return permissionStore; }
	/** Whether the client runs in its debug mode (isDebug()), as the fundamentals' XML dumps ask it. */
	public boolean isDebugMode() { return isDebug(); }
	/** The application's directory, where debug dumps are written: the installation directory. */
	public static final class Directories {
		public java.io.File resolve(String name) { return InstallerPaths.getFile(name); }
	}
	private final Directories directories = new Directories();
	public Directories getDirectories() { return directories; }
	private jconnection.feed.FeedDispatcher feed;
	/** The feed that the farms' quote handlers hand their data to, made on first use. */
	public synchronized jconnection.feed.FeedDispatcher getFeed() {
		if (feed == null) {
			feed = new jconnection.feed.FeedDispatcher(this);
		}
		return feed;
	}
	private rallero.FarmSession marketDataFarm;
	/** The market data subscriptions, which each new session with the farm takes over. */
	private final rallero.SubscriptionRegistry marketDataSubscriptions = new rallero.SubscriptionRegistry(this);
	/** The session with the market data farm ("md"), its quote handler started for the feed on first use. */
	public synchronized rallero.FarmSession getMarketDataFarm() {
		if (marketDataFarm == null) {
			marketDataFarm = new rallero.FarmSession("md", jconnection.service.ServiceType.MARKET_DATA, marketDataSubscriptions, lookup(teltelio.FarmAuthenticator.class)); // $NON-NLS-1$
			marketDataFarm.start(1, getFeed());
		}
		return marketDataFarm;
	}
	// (coreB-2) the kinds of windows that contents open in (option chains; talrenex's trade log may join it), one set for the session
	public trader.tab.WindowSets getWindows() {
		trader.tab.WindowSets windows = lookup(trader.tab.WindowSets.class);
		if (windows == null) {
			windows = new trader.tab.WindowSets();
			register(trader.tab.WindowSets.class, windows);
		}
		return windows;
	}
	// the advisor's groups and profiles by name, over getAllocations(); the instrument factory
	private final jfa.AdvisorData advisorData = new jfa.AdvisorData();
	public jfa.AdvisorData getAdvisorData() { return advisorData; }
	public InstrumentConverter getInstrumentFactory() { return getInstrumentConverter(); }
	// the session's executions, the seen fills and the contracts' market rules;
	// each made once here; the start may register a ready one first
	public talrenex.Executions getExecutions() {
		talrenex.Executions executions = lookup(talrenex.Executions.class);
		if (executions == null) {
			executions = new talrenex.Executions();
			register(talrenex.Executions.class, executions);
		}
		return executions;
	}
	public talrenex.ExecutionTracker getExecutionTracker() {
		talrenex.ExecutionTracker tracker = lookup(talrenex.ExecutionTracker.class);
		if (tracker == null) {
			tracker = new talrenex.ExecutionTracker();
			register(talrenex.ExecutionTracker.class, tracker);
		}
		return tracker;
	}
	public talrenex.RulesRegistry getRulesRegistry() {
		talrenex.RulesRegistry registry = lookup(talrenex.RulesRegistry.class);
		if (registry == null) {
			registry = new talrenex.RulesRegistry();
			register(talrenex.RulesRegistry.class, registry);
		}
		return registry;
	}
	// (coreB-2) the login of this session; the start sets its LoginSession at logon (ClientMain)
	public twslaunch.jclient.login.LoginManager getLoginManager() {
		twslaunch.jclient.login.LoginManager logins = lookup(twslaunch.jclient.login.LoginManager.class);
		if (logins == null) {
			logins = new twslaunch.jclient.login.LoginManager();
			register(twslaunch.jclient.login.LoginManager.class, logins);
		}
		return logins;
	}
	// (coreB-2) the display settings are the user settings' UI settings
	public belvalio.UISettings getDisplaySettings() { return getSettings().getUiSettings(); }
	// (coreB-2) the first run's setup: the workspaces of the settings make their folder ready
	public trader.workspace.WorkspaceCollection getSetupController() { return getSettings().getWorkspaces(); }
	// the user's settings under the name the thumbnail market reads (its layouts and chart settings)
	public belvalio.Settings configuration() { return getSettings(); }
	// the trader configs and general settings stand in the user's Settings
	public belvalio.Settings getConfigs() { return getSettings(); }
	// whether orders may be sent, as the demo's order placer asks
	public TradingPermissions getTradingConfig() { return tradingPermissions; }
	/**
	 * What the windows share: the login notifier (the modules' login context, which the logon
	 * applies) and the window sizer (sizes windows for the font scale); one for the application.
	 */
	public static class UiServices {
		private final Modules modules;
		private final trader.workspace.WorkspaceFontScaling windowSizer;

		UiServices(Modules modules, trader.workspace.WorkspaceFontScaling windowSizer) {
			this.modules = modules;
			this.windowSizer = windowSizer;
		}

		public jclient.login.LoginContext getLoginNotifier() { return modules.getLoginContext(); }

		public trader.workspace.WorkspaceFontScaling getWindowSizer() { return windowSizer; }
	}
	public synchronized UiServices getUiServices() {
		UiServices services = lookup(UiServices.class);
		if (services == null) {
			trader.workspace.WorkspaceFontScaling sizer = lookup(trader.workspace.WorkspaceFontScaling.class);
			if (sizer == null) {
				sizer = new trader.workspace.WorkspaceFontScaling();
				register(trader.workspace.WorkspaceFontScaling.class, sizer);
			}
			services = new UiServices(getModules(), sizer);
			register(UiServices.class, services);
		}
		return services;
	}
	// what the diagnostics dumps read from the running client
	public static class Diagnostics {
		private final feature.filestorage.StorageInfo storageInfo = new feature.filestorage.StorageInfo();
		public feature.filestorage.StorageInfo getStorageInfo() { return storageInfo; }
	}
	private final Diagnostics diagnostics = new Diagnostics();
	public Diagnostics getDiagnostics() { return diagnostics; }
	// what the client keeps of the user's work (the recorded feature uses)
	public static class Storage {
		private final feature.selector.UsageLog usageLog = new feature.selector.UsageLog();
		public feature.selector.UsageLog getUsageLog() { return usageLog; }
		// the user's saved backtesting tool templates (investment rules)
		private final feature.pb.data.BacktestingToolTemplateList backtestingToolTemplates = new feature.pb.data.BacktestingToolTemplateList();
		public feature.pb.data.BacktestingToolTemplateList getBacktestingToolTemplates() { return backtestingToolTemplates; }
	}
	private final Storage storage = new Storage();
	public Storage getStorage() { return storage; }
	// the clearing profiles (the clearing defaults of the allocation profiles); the start registers a
	// feature.clearing.ClearingManager over the jfa.profiles.clearing.ClearingDefaultsList it registers
	public feature.clearing.ClearingManager clearingManager() { return lookup(feature.clearing.ClearingManager.class); }
	// the combo services: the combo positions and their transfer files
	public static class ComboManager {
		private final feature.combo.position.TradeEngine tradeEngine = new feature.combo.position.TradeEngine();
		public feature.combo.position.TradeEngine getTradeEngine() { return tradeEngine; }
		public feature.combo.position.TradeEngine tradeEngine() { return tradeEngine; }
		/** The evaluator of the combo legs' economic values: the application's evaluation engine. */
		public feature.evrule.EvalEngine getValueEvaluator() { return ClientApp.getInstance().getEvalEngine(); }
	}
	private final ComboManager comboManager = new ComboManager();
	// the combo services, the shared view services, the window ids, the trading summaries
	public ComboManager comboModule() { return comboManager; }
	private final ClientUi ui = new ClientUi();
	public ClientUi ui() { return ui; }
	public ClientUi.WindowIds windows() { return ui.windows(); }
	/** Running without a connection to the server: the views take the accounts as they are. */
	public boolean isStandalone() { return getConnection() == null; }
	public Map<jalrotor.def.AccountSpec, talrenex.AccountTradingSummary> tradingSummaries() { return jtable.row.AccountSummaryLookup.summaries(); }
	public ComboManager getComboManager() { return comboManager; }
	public ComboManager getComboServices() { return comboManager; }
	// (coreB-2) the news of the session, made once
	public feature.rss.NewsManager getNewsManager() {
		feature.rss.NewsManager news = lookup(feature.rss.NewsManager.class);
		if (news == null) {
			news = new feature.rss.NewsManager();
			register(feature.rss.NewsManager.class, news);
		}
		return news;
	}
	// the news service and its newswire (sources and shown panels) are the session's news
	public feature.rss.NewsManager getNewsService() { return getNewsManager(); }
	public feature.rss.newswire.NewsSourceSupplier getNewswire() { return getNewsManager().newswire(); }
	// the execution prices are written by the market rules registry
	public talrenex.RulesRegistry getPriceFormatter() { return getRulesRegistry(); }
	// the client's copy mode: the settings' one (Settings.getCopyMode)
	public boolean getCopyMode() { return getSettings().getCopyMode(); }
	// the user's column layouts, kept with the layout settings of the user's Settings
	public jcolumn.ArLayout getLayouts() { return getSettings().getLayoutSettings().getLayouts(); }
	// the sub-accounts of the session's accounts
	public jalrotor.AccountManager getSubAccountRegistry() { return getAccountManager(); }
	// the combos the client has registered (combo rows find their report by leg key)
	public talrenex.ComboState getComboState() {
		talrenex.ComboState combos = lookup(talrenex.ComboState.class);
		if (combos == null) {
			combos = new talrenex.ComboState();
			register(talrenex.ComboState.class, combos);
		}
		return combos;
	}
	// (coreC) the clearing settings that the allocations read (labels, known clearings): the registered ClearingManager
	public feature.clearing.ClearingManager getClearingSettings() { return clearingManager(); }
	// (coreB-2) the workspaces of the settings and the window sizer (getUiServices), as the workspace code reaches them
	public trader.workspace.WorkspaceManager getWorkspaceManager() { return new trader.workspace.WorkspaceManager(this); }
	// what the trade rows reach of the session. The trading context is the client
	// itself (as OrderConfirmPanel has it): its order store is the executions, its permissions the
	// trading permissions, its engine the economic value engine. The executions also keep the spreads'
	// tables and the fill instructions; the contract cache serves the rows' contracts, the neighbor
	// requests, the contract specs and the routing.
	public ClientApp getTradingContext() { return this; }
	public talrenex.Executions getOrderStore() { return getExecutions(); }
	/** Where late revisions of the session's executions are taken in. */
	public talrenex.Executions getProcessor() { return getExecutions(); }
	public talrenex.Executions getSpreadRegistry() { return getExecutions(); }
	public talrenex.Executions getExecutionSupport() { return getExecutions(); }
	private final feature.evrule.EvalEngine evalEngine = new feature.evrule.EvalEngine();
	public feature.evrule.EvalEngine getEvalEngine() { return evalEngine; }
	private final Calculators calculators = new Calculators();
	public Calculators getCalculators() { return calculators; }
	public talrenex.ContractCache getContractCache() {
		talrenex.ContractCache contracts = lookup(talrenex.ContractCache.class);
		if (contracts == null) {
			contracts = new talrenex.ContractCache();
			register(talrenex.ContractCache.class, contracts);
		}
		return contracts;
	}
	public talrenex.ContractCache getContracts() { return getContractCache(); }
	// (diagnostics) the option-model tree walks the registered contracts
	public talrenex.ContractCache getContractRegistry() { return getContractCache(); }
	public talrenex.ContractCache getInstrumentStore() { return getContractCache(); }
	// (order entry) the pegged ticket's reference field asks for the contract of a conid
	public talrenex.ContractCache getContractService() { return getContractCache(); }
	// the calendars look their events' contracts up by conid
	public talrenex.ContractCache contracts() { return getContractCache(); }
	public feature.calendars.CalendarFactory getCalendars() { return getFeatures().getCalendars(); }
	// the contract cache resolves the contracts of security ids (for SLB rerates); the
	// order service makes, fills in and sends the orders made off the screens (SLB return/rerate)
	public talrenex.ContractCache getInstrumentService() { return getContractCache(); }
	public trader.order.OrderService getOrderService() {
		trader.order.OrderService service = lookup(trader.order.OrderService.class);
		if (service == null) {
			service = new trader.order.OrderService();
			register(trader.order.OrderService.class, service);
		}
		return service;
	}
	public talrenex.ContractCache getComboContracts() { return getContractCache(); }
	public talrenex.ContractCache getContractFactory() { return getContractCache(); }
	public talrenex.ContractCache getNeighborService() { return getContractCache(); }
	public talrenex.ContractCache getRouting() { return getContractCache(); }
	/** The price rules of a contract named by type, listing exchange, trading class and symbol. */
	public jmarketrules.MarketRules getPriceFormat(jfix.SecType secType, String primaryExchange, String tradingClass, String ticker) {
		return getRulesRegistry().getPriceFormat(secType, primaryExchange, tradingClass, ticker);
	}
	// the open pages (position and order tables) by page id, one book for the session, made once
	public PageBook getPageBook() {
		PageBook pages = lookup(PageBook.class);
		if (pages == null) {
			pages = new PageBook();
			register(PageBook.class, pages);
		}
		return pages;
	}
	// the session's order manager, which opens the order pages into getPageBook(); made once
	// here unless the start (a server session) registers its own first
	public trader.order.OrderManager orderManager() { return getOrderManager(); }
	public trader.order.OrderManager getOrderManager() {
		trader.order.OrderManager orders = lookup(trader.order.OrderManager.class);
		if (orders == null) {
			orders = new trader.order.SessionOrderManager(this);
			register(trader.order.OrderManager.class, orders);
		}
		return orders;
	}
	// the position books the client keeps open, which the portfolio updates and the book
	// diagnostics read; made once
	public PositionBooks getContractOptions() {
		PositionBooks books = lookup(PositionBooks.class);
		if (books == null) {
			books = new PositionBooks(null);
			register(PositionBooks.class, books);
		}
		return books;
	}
	public PositionBooks getOptions() { return getContractOptions(); }
	// the dividend schedules of the session's underlyings, made once
	public feature.dividends.DividendManager getDividendManager() {
		feature.dividends.DividendManager dividends = lookup(feature.dividends.DividendManager.class);
		if (dividends == null) {
			dividends = new feature.dividends.DividendManager();
			register(feature.dividends.DividendManager.class, dividends);
		}
		return dividends;
	}
	// the order controller is the client itself (as getTradingContext): it keeps the
	// queue of the orders' attribute requests that wait to be shown
	public ClientApp orderController() { return this; }
	private final trader.order.proc.AttributeRequestQueue attributeQueue = new trader.order.proc.AttributeRequestQueue();
	public trader.order.proc.AttributeRequestQueue attributeQueue() { return attributeQueue; }
	// the services that restored contents open their tabs through
	/** The contract lists the server keeps under a label: the predefined watchlists by scan code. */
	public feature.predefinedwatchlists.WatchlistManager contractLoader() { return feature.predefinedwatchlists.WatchlistManager.instance(); }
	/** The windows of the program's features that saved contents reopen. */
	public static class FeatureLaunchers {
		private final feature.company.fundamentals.logic.PortfolioFileWriter.Opener fundamentals = new feature.company.fundamentals.logic.PortfolioFileWriter.Opener();
		private final feature.selector.FeatureManager features;
		FeatureLaunchers(feature.selector.FeatureManager features) { this.features = features; }
		public feature.company.fundamentals.logic.PortfolioFileWriter.Opener fundamentals() { return fundamentals; }
		/** Tells the listener of every feature switched; the registration returned takes it off. */
		public feature.selector.SecurityChecker addListener(feature.selector.ViewChangeListener listener) {
			features.addListener(listener);
			return new feature.selector.SecurityChecker(features, listener);
		}
	}
	private final FeatureLaunchers featureLaunchers = new FeatureLaunchers(featureManager);
	public FeatureLaunchers featureRegistry() { return featureLaunchers; }
	/** The trading services of the session: the SLB window factory. */
	public static class TradeServices {
		private final feature.slb.SlbWindow.Factory slbFactory = new feature.slb.SlbWindow.Factory();
		public feature.slb.SlbWindow.Factory getSlbFactory() { return slbFactory; }
		private final jalrotor.trading.CashPositions cashPositions;
		TradeServices(ClientApp client) { cashPositions = new jalrotor.trading.CashPositions(client); }
		/** The cash positions, which the market value table closes. */
		public jalrotor.trading.CashPositions positions() { return cashPositions; }
	}
	private final TradeServices tradeServices = new TradeServices(this);
	public TradeServices getTradeServices() { return tradeServices; }
	public TradeServices trading() { return tradeServices; }
	private final jbasket.BasketTab.Factory tabFactory = new jbasket.BasketTab.Factory();
	public jbasket.BasketTab.Factory getTabFactory() { return tabFactory; }
	/** The index meter: the change parameters that its window settings are stored under. */
	public static class IndexMeter {
		private final jindexmeter.ChangeParameters changeParameters = new jindexmeter.ChangeParameters("Index Meter");
		public jindexmeter.ChangeParameters getChangeParameters() { return changeParameters; }
	}
	private final IndexMeter indexMeter = new IndexMeter();
	public IndexMeter getIndexMeter() { return indexMeter; }
	/** The order presets kept on the server (registered at start). */
	public jfix.OrderPresetManager getPresetService() { return lookup(jfix.OrderPresetManager.class); }
	// the connection's services are the client's own (as getFixSender, messageBus):
	// the contract requests (35=c), whose answers (35=d) the reader hands to contractRequests().onDefinition
	public ClientApp connection() { return this; }
	/** The state of the connection to the server: ready while connected. */
	public twslaunch.jconnection.ConnectionState state() {
		return isConnected() ? twslaunch.jconnection.ConnectionState.CONNECTED : twslaunch.jconnection.ConnectionState.DISCONNECTED;
	}
	/** The session's orders (getOrdersManager), none before the start registers it. */
	public java.util.List<OpenOrder> orders() {
		OrdersManager manager = getOrdersManager();
		return manager == null ? java.util.Collections.<OpenOrder>emptyList() : manager.orders();
	}
	private final trader.common.ContractRequests contractRequests = new trader.common.ContractRequests();
	public trader.common.ContractRequests contractRequests() { return contractRequests; }
	/** The market data records that the depth windows listen on, one set for the session. */
	public static class RecordHub {
		private final MarketRecord depthSource = new MarketRecord();
		/** The depth book's record: the feed fires it with each depth update. */
		public MarketRecord getDepthSource() { return depthSource; }
	}
	private final RecordHub recordHub = new RecordHub();
	public RecordHub getRecordHub() { return recordHub; }
	/**
	 * The values of the session's positions by account and contract: the portfolio registers
	 * each position's values, the rows' P&L and price lookups find them.
	 */
	public static class PositionValuesStore {
		private final Map<jalrotor.def.AccountSpec, Map<Integer, talrenex.PositionValues>> values = new ConcurrentHashMap<jalrotor.def.AccountSpec, Map<Integer, talrenex.PositionValues>>();
		public void register(jalrotor.def.AccountSpec account, talrenex.PositionValues position) {
			values.computeIfAbsent(account, key -> new ConcurrentHashMap<Integer, talrenex.PositionValues>()).put(Integer.valueOf(position.getContractId()), position);
		}
		/** The values of the account's positions; none while none is registered. */
		public java.util.Collection<talrenex.PositionValues> positions(jalrotor.def.AccountSpec account) {
			Map<Integer, talrenex.PositionValues> positions = account == null ? null : values.get(account);
			return positions == null ? java.util.Collections.<talrenex.PositionValues>emptyList() : positions.values();
		}
		/** The values of the current account's position in the contract, or null while none is registered. */
		public talrenex.PositionValues find(int conid) {
			return find(ClientApp.getInstance().currentAccount(), conid);
		}
		/** The values of the account's position in the contract, or null while none is registered. */
		public talrenex.PositionValues find(jalrotor.def.AccountSpec account, int conid) {
			Map<Integer, talrenex.PositionValues> positions = account == null ? null : values.get(account);
			return positions == null ? null : positions.get(Integer.valueOf(conid));
		}
	}
	private final PositionValuesStore positionValuesStore = new PositionValuesStore();
	public PositionValuesStore getPositionValuesStore() { return positionValuesStore; }
	/** Where the P&L columns find the values of positions (getPositionValuesStore). */
	public PositionValuesStore getProvider() { return positionValuesStore; }

	/** Whether the user is a demo user of the simulated trading mode. */
	public static boolean isSimulatedTradingDemoUser() {
		return isDemoUser() && isSimulatedTradingMode();
	}

	/** Writes a message that is already in the wire format to the server; false when it is dropped. */
	public boolean send(SessionFixMessage message) {
		return writeToServer(message.getRawText(), "message"); // $NON-NLS-1$
	}

	/** The pages of positions, whose current page's selected row the hotkeys read. */
	public trader.tab.TabManager getPositionMgr() { return getTabManager(); }

	/** The P&L calculators of the positions, as the portfolio registered their values. */
	public ContractPnLs getContractPnLs() { return new ContractPnLs(); }

	public class ContractPnLs {
		/** The calculator of the account's position in the contract, or null while there is none. */
		public talrenex.ContractPnLCalc find(jalrotor.def.AccountSpec account, int conid) {
			talrenex.PositionValues values = positionValuesStore.find(account, conid);
			return values instanceof talrenex.ContractPnLCalc ? (talrenex.ContractPnLCalc) values : null;
		}

		/** The calculator of the default account's position in the contract. */
		public talrenex.ContractPnLCalc find(int conid) {
			return find(getDefaultAccount(), conid);
		}
	}

	/** What is selected in the windows: the tab manager's selected row and its contract. */
	public trader.tab.TabManager selectionModel() { return getTabManager(); }

	/** The contracts the session knows: the contract cache under the names the simulations use. */
	public talrenex.ContractCache getInstrumentRegistry() { return getContractCache(); }
	public talrenex.ContractCache instruments() { return getContractCache(); }
	public talrenex.ContractCache instrumentRegistry() { return getContractCache(); }

	// what the private hotkeys reach
	static final String MARKET_DATA_FARM = "md"; // $NON-NLS-1$
	/**
	 * Drops the session with the market data farm: its subscriptions close, getMarketDataFarm()
	 * starts a new one, and its quote handler makes each again at its server tag's next update.
	 */
	synchronized void dropMarketDataFarm() { marketDataSubscriptions.closeAll(); marketDataFarm = null; }
	private final SessionConnections connectionManager = new SessionConnections(this);
	public SessionConnections getConnectionManager() { return connectionManager; }
	public SessionConnections getMarketDataConnection() { return connectionManager; }
	public SessionConnections getServiceManager() { return connectionManager; }
	private final MessageCenter messageCenter = new MessageCenter(this);
	public MessageCenter getMessageCenter() { return messageCenter; }
	private final UserDirs userDirs = new UserDirs();
	public UserDirs getUserDirs() { return userDirs; }
	private final MemoryManager memoryManager = new MemoryManager();
	public MemoryManager getMemoryManager() { return memoryManager; }
	private final VolCalculator volCalculator = new VolCalculator();
	public VolCalculator getVolCalculator() { return volCalculator; }
	private final Positions positions = new Positions(this);
	public Positions getPositions() { return positions; }
	public feature.dividends.DividendManager getDividendService() { return getDividendManager(); }
	public talrenex.ContractCache getInstruments() { return getContractCache(); }
	public talrenex.ContractCache getInstrumentCache() { return getContractCache(); }

	/** The simulated trading of the session, within which the simulations may feed made-up market data. */
	public Simulation getSimulation() { return new Simulation(); }

	public static class Simulation {
		/** Whether the session is one of simulated trading (setSimulated). */
		public boolean isActive() {
			return isSimulatedTradingMode();
		}
	}

	private final SettingsRecovery settingsRecovery = new SettingsRecovery();
	public SettingsRecovery getSettingsRecovery() { return settingsRecovery; }

	private final AlarmManager alarmManager = new AlarmManager();
	public AlarmManager getAlarmManager() { return alarmManager; }
	private final MarketDataLimits marketDataLimits = new MarketDataLimits();
	public MarketDataLimits getMarketDataLimits() { return marketDataLimits; }

	/** The routing tables of the data services. */
	private final jconnection.service.RoutingMgr routingMgr = new jconnection.service.RoutingMgr();
	public jconnection.service.RoutingMgr getRoutingMgr() { return routingMgr; }

	/** The market data providers of the instruments. */
	private final jclient.record.MarketDataProviders marketDataProviders = new jclient.record.MarketDataProviders();
	public jclient.record.MarketDataProviders getMarketDataProviders() { return marketDataProviders; }

	public jalrotor.AccountManager getAccountMgr() { return getAccountManager(); }
	/** The helpers of the connection: the current ones, else new ones that are made current. */
	public synchronized jconnection.Utils getConnectionUtils() {
		jconnection.Utils utils = jconnection.Utils.getCurrent();
		if (utils == null) {
			utils = new jconnection.Utils(this);
			jconnection.Utils.init(utils);
		}
		return utils;
	}

	/** Sends the new order to the server; false when it could not be sent. */
	public boolean sendOrder(jfix.OrderRequest order) { return sendRequest(order); }

	public jalrotor.AccountManager getAccountModel() { return getAccountManager(); }
	/** The P&L side of the positions: the values of each account's position in a contract. */
	public Positions getPnLMgr() { return positions; }

	public UserDirs getUserDirectories() { return getUserDirs(); }
	/** The rotated copies (name plus the index suffix) of the settings files of the current profile. */
	public java.util.List<String> getFilePaths(String suffix) {
		return java.util.Arrays.asList(belvalio.Settings.getWorkspaceFile() + suffix, belvalio.Settings.getBackupWorkspaceFile() + suffix);
	}

	/** The id of the connection's session; 0 while there is no session. */
	public int sessionId() {
		jconnection.Session session = getConnection();
		return session == null ? 0 : session.getId();
	}
	// what the embedded order ticket reaches of the session: the current account,
	// the listeners of each configuration plugin (by its id), the plugins of the settings tree, and
	// the requests for the order a ticket starts from.
	public jalrotor.def.AccountSpec getAccountSpec() { return getAccountManager().getCurrentAccount(); }
	private final java.util.Map<String, java.util.List<trader.configuration.ConfigListener>> configListeners = new java.util.concurrent.ConcurrentHashMap<>();
	public void addConfigListener(String configId, trader.configuration.ConfigListener listener) {
		configListeners.computeIfAbsent(configId, id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(listener);
	}
	public void removeConfigListener(String configId, trader.configuration.ConfigListener listener) {
		java.util.List<trader.configuration.ConfigListener> list = configListeners.get(configId);
		if (list != null) {
			list.remove(listener);
		}
	}
	private final feature.configure.PluginRegistry pluginRegistry = new feature.configure.PluginRegistry();
	public feature.configure.PluginRegistry getPluginRegistry() { return pluginRegistry; }
	private final OrderAttributeRequests orderAttributes = new OrderAttributeRequests();
	public OrderAttributeRequests getOrderAttributes() { return orderAttributes; }

	/** What the user works on: the active window, its focused table, the selected instrument. */
	public UserFocus selectionMgr() { return new UserFocus(this); }
	public UserFocus windowMgr() { return new UserFocus(this); }

	private final brokerage.CommissionCalculator commissionCalculator = new brokerage.CommissionCalculator();

	/** Works out commissions under the instruments' economic value rules. */
	public brokerage.CommissionCalculator commissionCalculator() { return commissionCalculator; }

	public trader.common.factory.AppFactory factory() { return getAppFactory(); }

	/** The configuration dialog's registry, as TicketHost and the blotter menus name it. */
	public feature.configure.ConfigurationRegistry getConfigurator() { return getConfigurations(); }

	/** Where services are looked up by name: the client services. */
	public ClientServices getServiceLocator() { return getServices(); }

	private final trader.alert.data.AlertCenter alertCenter = new trader.alert.data.AlertCenter();

	/** The alerts of the session and the orders they place. */
	public trader.alert.data.AlertCenter getAlertCenter() {
		return alertCenter;
	}

	/** The market data farm's subscriptions (diagnostics lists their instruments). */
	public synchronized rallero.SubscriptionRegistry getMarketDataSubscriptions() {
		// no farm session yet: no subscriptions (asking does not start one)
		return marketDataFarm == null ? new rallero.SubscriptionRegistry(this) : marketDataFarm.getService();
	}

	/** Where contract details are requested: the contract cache. */
	public talrenex.ContractCache contractDetails() { return getContractCache(); }

	// (extpage) the completed orders pages: the history of completed orders, heard from the order
	// book (getOrdersManager) once the start has registered it; made once
	public ClientApp getExecutionServices() { return this; }
	public synchronized talrenex.history.HistoryManager getHistoryManager() {
		talrenex.history.HistoryManager history = lookup(talrenex.history.HistoryManager.class);
		if (history == null) {
			history = new talrenex.history.HistoryManager();
			register(talrenex.history.HistoryManager.class, history);
			if (getOrdersManager() != null) {
				getOrdersManager().addOrderListener(history);
			}
		}
		return history;
	}
	// (extpage) the blinking of the toolbar buttons of the event pages; made once
	public ClientApp getToolbarManager() { return this; }
	public synchronized trader.permticket.embed.BlinkManager getBlinkManager() {
		trader.permticket.embed.BlinkManager blinks = lookup(trader.permticket.embed.BlinkManager.class);
		if (blinks == null) {
			blinks = new trader.permticket.embed.BlinkManager();
			register(trader.permticket.embed.BlinkManager.class, blinks);
		}
		return blinks;
	}

	// Sends the order request; the server's answer reaches the callback as the contract it names
	// (none when it names no contract). A request that cannot be sent is answered at once with none.
	public void submit(jfix.OrderRequest request, DefinitionCallback callback) {
		new jfix.ResponseCallback(request) {
			@Override
			public void onResponse(jfix.FixMessageEvent event) {
				SessionFixMessage message = event.getMessage();
				elrelin.DefinitionList definitions = new elrelin.DefinitionList();
				if (message.getConid() > 0) {
					elrelin.BatchDefinition definition = new elrelin.BatchDefinition();
					definition.setConid(message.getConid());
					definition.setSymbol(message.getField(55) == null ? request.getSymbol() : message.getField(55));
					definition.setExchange(message.getField(207));
					definition.setCurrency(message.getField(15));
					definitions.add(definition);
				}
				callback.process(new elrelin.CachedValue(request.getSymbol(), definitions));
			}
		};
		if (!sendOrder(request)) {
			callback.process(new elrelin.CachedValue(request.getSymbol(), new elrelin.DefinitionList()));
		}
	}

	// (extpage) the contract definitions that the pages ask for in batches (contractRequests)
	public ClientApp getDataManager() { return this; }
	public trader.common.ContractRequests getSecDefBatcher() { return contractRequests(); }

	/** The settings that hold the window configurations (configs()), as the portfolio config names them. */
	public belvalio.Settings configManager() { return getSettings(); }

	/** The features of the session, asked what the windows support. */
	public feature.selector.FeatureManager capabilities() { return getFeatureManager(); }

	/** Whether windows offer the clone button. */
	public boolean cloneEnabled() { return getFeatureManager().isEnabled(feature.selector.FeatureFlags.CLONE); }

	/** The application's hotkeys, shared by the windows that have no hotkeys of their own. */
	public pelbetec.HotkeyMgr hotkeyMgr() { return trader.common.hotkey.HotkeyHandler.DEFAULT.hotkeyMgr(); }

	// (extpage) the page on show, whose selected rows the page actions load and select
	public PositionModel getPageView() {
		trader.tab.TabManager tabs = getTabManager();
		return tabs == null ? null : tabs.positionModel();
	}

	/** Makes the right-click menus of the views without a table of their own (the news tabs). */
	private final jclient.popup.ContextMenuFactory menuFactory = new jclient.popup.ContextMenuFactory();
	public jclient.popup.ContextMenuFactory getMenuFactory() { return menuFactory; }

	/** The portfolio view settings, as the account window reads them. */
	public jalrotor.PortfolioViewManager portfolioSettings() { return getViewSettings(); }

	public jalrotor.PortfolioViewManager viewSettings() { return getViewSettings(); }

	/** As AccountManager.linkedAccounts. */
	public java.util.List<String> linkedAccounts(jalrotor.def.AccountSpec spec, boolean wholeGroup) { return getAccountManager().linkedAccounts(spec, wholeGroup); }

	// (extpage) what the portfolio pages follow: the portfolio's records and settings, and the
	// rows selected in the active page
	public brokerage.PortfolioView portfolio() { return getPortfolio(); }
	public Positions selection() { return getPositions(); }

	private final SessionSubscriptions sessionSubscriptions = new SessionSubscriptions();
	private final talrenex.CashBalanceStore cashBalances = new talrenex.CashBalanceStore();

	/** The session's subscriptions to real-time data (the cash balances among them). */
	public SessionSubscriptions getSubscriptions() { return sessionSubscriptions; }

	/** The cash balances of the session's accounts, by account and currency. */
	public talrenex.CashBalanceStore getCashBalances() { return cashBalances; }

	// the window side of the session: order tickets, the SLB rerate manager; made once
	public AwtManager awtManager() {
		AwtManager manager = lookup(AwtManager.class);
		if (manager == null) {
			manager = new AwtManager(this);
			register(AwtManager.class, manager);
		}
		return manager;
	}

	/** The accounts' labels (AccountManager.aliasFor), as the account combos show them. */
	public jalrotor.AccountManager accountAliases() { return getAccountManager(); }

	/** The listeners of the application's settings (getPropertySupport), as windows add and drop themselves. */
	public PropertyListeners propertySupport() {
		return new PropertyListeners(propertySupport);
	}

	/** Adds and drops the listeners of a property change support. */
	public static final class PropertyListeners {
		private final PropertyChangeSupport support;

		PropertyListeners(PropertyChangeSupport support) {
			this.support = support;
		}

		public void addListener(java.beans.PropertyChangeListener listener) {
			support.addPropertyChangeListener(listener);
		}

		public void removeListener(java.beans.PropertyChangeListener listener) {
			support.removePropertyChangeListener(listener);
		}
	}

	/** What the program checks before it opens an address of the network. */
	public Network network() {
		return new Network();
	}

	/** The network checks: which addresses may be opened (the address policy of the settings). */
	public static final class Network {
		public feature.ssoserver.UrlPolicy connectionChecker() {
			return feature.ssoserver.UrlPolicy.INSTANCE;
		}
	}

	public SessionConnections connectionMgr() { return getConnectionManager(); }

	// the entitlements, feature and contract services, fonts and newswire the fundamentals window asks for
	private final Entitlements entitlements = new Entitlements(this);
	private final FeatureServices featureServices = new FeatureServices(this);
	private ContractServices contractServices;
	private final NewswireManager newswireManager = new NewswireManager(this);
	public Entitlements getEntitlements() { return entitlements; }
	public FeatureServices getFeatureServices() { return featureServices; }
	public synchronized ContractServices getContractServices() {
		if (contractServices == null) {
			contractServices = new ContractServices(this);
		}
		return contractServices;
	}
	public TradingPermissions getUiOptions() { return getPermissions(); }
	public feature.font.FontManager getFonts() { return getFontManager(); }
	public feature.font.FontManager getFontService() { return getFontManager(); }
	public NewswireManager getNewswireManager() { return newswireManager; }

	public talrenex.ContractCache getRequests() { return getContractCache(); }

	/** Where contract definitions are requested by contract or by a line of text: the contract requests. */
	public trader.common.ContractRequests definitionRequests() { return contractRequests(); }

	/** The news of the session, as the news settings name it. */
	public feature.rss.NewsManager getNewsContext() { return getNewsManager(); }
	/** What each action listener is registered with the core listeners as. */
	private final java.util.Map<jutils.ActionHandlerListener<jfix.ActionHandler>, jutils.UpdateListener<jfix.ActionHandler>> actionListeners = new java.util.concurrent.ConcurrentHashMap<jutils.ActionHandlerListener<jfix.ActionHandler>, jutils.UpdateListener<jfix.ActionHandler>>();
	/** Tells the listener of each action event: the core data that the server sends (fireCoreUpdate). */
	public void addActionListener(jutils.ActionHandlerListener<jfix.ActionHandler> listener) {
		jutils.UpdateListener<jfix.ActionHandler> adapter = listener::onEvent;
		if (actionListeners.putIfAbsent(listener, adapter) == null) {
			addCoreListener(adapter);
		}
	}
	public void removeActionListener(jutils.ActionHandlerListener<jfix.ActionHandler> listener) {
		jutils.UpdateListener<jfix.ActionHandler> adapter = actionListeners.remove(listener);
		if (adapter != null) {
			removeCoreListener(adapter);
		}
	}

	/** The selected tab of the active book, or null when no book is active. */
	public trader.tab.Tabable getActiveTab() {
		trader.tab.TabEvent book = currentTab();
		return book == null ? null : book.getActiveTab();
	}

	private final ShortSaleSizeCalculator sizeCalculator = new ShortSaleSizeCalculator();
	/** Computes how many shares of the underlying an order sells short. */
	public ShortSaleSizeCalculator getSizeCalculator() { return sizeCalculator; }

	// records the market data ticks of instruments for a while (the private hotkeys); made once
	public MarketDataRecorder marketDataRecorder() {
		MarketDataRecorder recorder = lookup(MarketDataRecorder.class);
		if (recorder == null) {
			recorder = new MarketDataRecorder(this);
			register(MarketDataRecorder.class, recorder);
		}
		return recorder;
	}

	/** The session as the FIX side sees it: this application. */
	public ClientApp fixSession() { return this; }

	/** Whether the user may use the privileged (admin) functions. */
	public boolean isPrivileged() { return isAdmin(); }

	private final trader.order.OrderConfig orderConfig = new trader.order.OrderConfig();
	private final trader.order.TimeInForceConfig timeInForceConfig = new trader.order.TimeInForceConfig();
	/** The order settings that the order panels follow. */
	public trader.order.OrderConfig getOrderConfig() { return orderConfig; }
	/** The times in force that the order panels offer. */
	public trader.order.TimeInForceConfig getTimeInForceConfig() { return timeInForceConfig; }

	// (orders2) what the RFQ action asks of the session; each made once, on first use
	public synchronized jibtypes.IbTypeCatalog getIbTypeCatalog() {
		jibtypes.IbTypeCatalog catalog = lookup(jibtypes.IbTypeCatalog.class);
		if (catalog == null) {
			catalog = new jibtypes.IbTypeCatalog();
			register(jibtypes.IbTypeCatalog.class, catalog);
		}
		return catalog;
	}

	public synchronized IbTypeReport getIbTypeReport() {
		IbTypeReport report = lookup(IbTypeReport.class);
		if (report == null) {
			report = new IbTypeReport();
			register(IbTypeReport.class, report);
		}
		return report;
	}

	public synchronized feature.selector.FeatureTracker getFeatureTracker() {
		feature.selector.FeatureTracker tracker = lookup(feature.selector.FeatureTracker.class);
		if (tracker == null) {
			tracker = new feature.selector.FeatureTracker();
			register(feature.selector.FeatureTracker.class, tracker);
		}
		return tracker;
	}

	public synchronized trader.action.rfq.RfqMonitor getRfqMonitor() {
		trader.action.rfq.RfqMonitor monitor = lookup(trader.action.rfq.RfqMonitor.class);
		if (monitor == null) {
			monitor = new trader.action.rfq.RfqMonitor();
			register(trader.action.rfq.RfqMonitor.class, monitor);
		}
		return monitor;
	}

	public synchronized feature.description.DescriptionService getDescriptionService() {
		feature.description.DescriptionService service = lookup(feature.description.DescriptionService.class);
		if (service == null) {
			service = new feature.description.DescriptionService();
			register(feature.description.DescriptionService.class, service);
		}
		return service;
	}

	/** The orders of the session (the orders manager), which the RFQ action finds its orders in. */
	public OrdersManager getOrderBook() { return getOrdersManager(); }

	/** Sends the request; its answers reach the listener. */
	public boolean send(jfix.FixRequest request, final ResponseListener listener) {
		new jfix.ResponseCallback(request) {
			@Override
			public void onResponse(jfix.FixMessageEvent event) {
				listener.onResponse(event);
			}
		};
		return send(request);
	}

	/** The folders of the user's files, as the export settings name them. */
	public UserDirs getPaths() { return getUserDirs(); }

	/** The requests for quote of the session: their manager, which holds the RFQ action. */
	public synchronized trader.action.rfq.RfqManager getRfqManager() {
		trader.action.rfq.RfqManager manager = lookup(trader.action.rfq.RfqManager.class);
		if (manager == null) {
			manager = new trader.action.rfq.RfqManager();
			register(trader.action.rfq.RfqManager.class, manager);
		}
		return manager;
	}

	// the historical data service, as the HMDS diagnostics name it (getQueryService)
	public solleza.QueryService hmds() { return getQueryService(); }
	// the sessions that carry the history queries (the server connection's)
	public SessionConnections hmdsSessions() { return getConnectionManager(); }

	// the settings plugins that open windows hold (name under its plugin type, as
	// getPluginRegistry writes paths), counted per window; and the defaults that new windows take
	private final Map<String, Integer> openPlugins = new ConcurrentHashMap<String, Integer>();
	public void addPlugin(String name, String type, MainFrame owner) {
		openPlugins.merge(pluginRegistry.getPath(type, name), Integer.valueOf(1), (a, b) -> Integer.valueOf(a.intValue() + b.intValue()));
	}
	public void removePlugin(String name, String type, MainFrame owner) {
		openPlugins.computeIfPresent(pluginRegistry.getPath(type, name), (path, n) -> n.intValue() > 1 ? Integer.valueOf(n.intValue() - 1) : null);
	}
	/** Whether a window holds the plugin open. */
	public boolean isPluginOpen(String name, String type) {
		return openPlugins.containsKey(pluginRegistry.getPath(type, name));
	}
	private final lannovio.WindowDefaults windowDefaults = new lannovio.WindowDefaults();
	public lannovio.WindowDefaults getDefaults() { return windowDefaults; }

	/** a layout that shows prices or sizes changed: the page on show loads its rows again, on the event thread. */
	public void requestRowLoad() {
		trader.tab.TabManager tabs = getTabManager();
		PositionModel page = tabs == null ? null : tabs.positionModel();
		if (page != null) {
			javax.swing.SwingUtilities.invokeLater(page::loadRows);
		}
	}

	// the order processing's error queue: the attribute requests of orderController()
	public ClientApp orderProcessor() { return this; }
	public trader.order.proc.AttributeRequestQueue errorQueue() { return attributeQueue(); }

	/** The currencies of the session's accounts: those with an exchange rate into the base currency. */
	public java.util.Set<String> getAccountCurrencies() {
		return getCurrencyRates().getCurrencies();
	}

	/** The names of currencies by their ISO code, as the platform knows them. */
	public CurrencyNames getCurrencyNames() {
		return new CurrencyNames();
	}

	public static final class CurrencyNames {
		/** The name of the currency of the code; the code itself when the platform knows none. */
		public String lookup(String code) {
			try {
				return java.util.Currency.getInstance(code).getDisplayName();
			} catch (RuntimeException e) {
				return code;
			}
		}
	}

	private final jclient.order.OrderServices orderServices = new jclient.order.OrderServices();
	/** The rules of the session's orders (hedging). */
	public jclient.order.OrderServices getOrderServices() { return orderServices; }

	/** The notices by topic that open windows subscribe to (the configuration dialog hears which page to show). */
	public Notifier getNotifier() {
		Notifier notifier = lookup(Notifier.class);
		if (notifier == null) {
			notifier = new Notifier();
			register(Notifier.class, notifier);
		}
		return notifier;
	}

	private final torlerel.QuoteServices quoteServices = new torlerel.QuoteServices();
	/** The services around quotes (the index support). */
	public torlerel.QuoteServices getQuoteServices() { return quoteServices; }
	/** The settings pages, found by name (the configuration registry). */
	public feature.configure.ConfigurationRegistry getConfigureManager() { return getConfigurations(); }
	private final TableRegistry tableRegistry = new TableRegistry();
	public TableRegistry getTableRegistry() { return tableRegistry; }

	/** The font settings of the current workspace; FontSettings.DUMMY while there is none. */
	public belvalio.FontSettings getFontSettings() {
		trader.workspace.Workspace workspace = getSettings() == null || getSettings().getWorkspaces() == null ? null : getWorkspace();
		return workspace == null || workspace.getFontSettings() == null ? belvalio.FontSettings.DUMMY : workspace.getFontSettings();
	}

	/** The sub-accounts of the spec's account; none for no spec. */
	public java.util.List<String> subAccounts(jalrotor.def.AccountSpec spec) { return spec == null || getAccountManager() == null ? java.util.Collections.<String>emptyList() : getAccountManager().getSubAccounts(spec.getAccountCode()); }

	/** The session takes the servers' setting (the account window's secondary button); lookup finds it. */
	public void select(trader.common.ServiceLocator.Config setting) { register(trader.common.ServiceLocator.Config.class, setting); }

	// the engine that applies column layout changes
	private final jtable.layout.LayoutManager layoutManager = new jtable.layout.LayoutManager();
	public ClientApp getEngine() { return this; }
	public jtable.layout.LayoutManager getLayoutManager() { return layoutManager; }

	// the models of the session's accounts, as the account model feature's listener reaches
	// them; the listener is told when the feature is switched
	static jalrotor.models.AccountModelManager getAccountModel(ClientApp app) { return app.modelManager(); }
	private final feature.selector.FeatureSubscription accountModelFeature = featureManager.addListener(feature.selector.FeatureFlags.ACCOUNT_MODEL, new AccountModelFeatureListener(this));

	/** What the logon set (the login context), such as the SSO keys the link menus look for. */
	public LoginContext logonSettings() { return modules.getLoginContext(); }

	/** Hands the request the session's contract requests, through which it asks for its contracts. */
	public void submitRequest(java.util.function.Consumer<trader.common.ContractRequests> request) {
		request.accept(getSecDefBatcher());
	}

	// the main hotkeys under the name the window configurations use (BlotterConfig)
	public pelbetec.HotkeyMgr getHotkeyMgr() { return hotkeyMgr(); }

	/** Sends the message as a definition request (ContractRequests.send); its answers reach the listener. */
	public boolean sendRequest(jfix.FixMessage message, RequestListener listener) {
		return contractRequests().send(message, listener);
	}

	// observers of the message layer's notices (the logon answer first): BlotterBumpButtonsMgr
	private final java.util.List<jutils.Observer2<? super jfix.FixNotification>> fixObservers = new java.util.concurrent.CopyOnWriteArrayList<jutils.Observer2<? super jfix.FixNotification>>();
	public void addListener(jutils.Observer2<? super jfix.FixNotification> observer) { fixObservers.add(observer); }
	public void removeListener(jutils.Observer2<? super jfix.FixNotification> observer) { fixObservers.remove(observer); }
	/** Tells the observers of the notice; an observer may stop listening while it is told. */
	public void notifyListeners(jfix.FixNotification notification) {
		for (jutils.Observer2<? super jfix.FixNotification> observer : fixObservers) {
			observer.update(notification);
		}
	}

	/** The registry of the session's accounts: the account manager, whose ids are the added accounts. */
	public jalrotor.AccountManager getAccountRegistry() { return getAccountManager(); }
	/** The session's accounts that stay out of account lists (see isExcluded), as their codes. */
	public java.util.Set<String> getExcludedAccounts() {
		java.util.Set<String> excluded = new java.util.HashSet<String>();
		for (String id : getAccountIds()) {
			if (isExcluded(id)) {
				excluded.add(feature.clearing.ClearingUtils.normalizeCode(id));
			}
		}
		return excluded;
	}

	// the highest yield that the yield optimizer's rows reported
	private final feature.yieldoptimizer.YieldStats yieldStats = new feature.yieldoptimizer.YieldStats();

	public feature.yieldoptimizer.YieldStats getYieldStats() {
		return yieldStats;
	}

	// the user's stock lending settings
	private final feature.slb.LendingSettings lendingSettings = new feature.slb.LendingSettings();

	public feature.slb.LendingSettings getLendingSettings() {
		return lendingSettings;
	}

	// findContract: the contract cache's instruments of the symbol, type, exchange, currency and local symbol
	// (an empty or null criterion matches any; the last argument, a contract id to prefer, may be null);
	// not found when none matches.
	public ContractValidator findContract(String symbol, jfix.SecurityType secType, String exchange, String currency, String localSymbol, Integer conid) {
		ContractValidator found = null;
		for (Instrument2 instrument : getContractCache().list()) {
			if (matchesCriterion(symbol, instrument.getSymbol()) && (secType == null || secType == instrument.getSecType())
					&& matchesCriterion(exchange, instrument.getExchange()) && matchesCriterion(currency, instrument.getCurrency())
					&& matchesCriterion(localSymbol, instrument.getLocalSymbol())
					&& (conid == null || conid.intValue() == instrument.getConId())) {
				if (found == null) {
					found = new ContractValidator(instrument.getConId(), instrument.getSymbol());
				}
				if (found.getConid() == instrument.getConId()) {
					found.add(instrument);
				}
			}
		}
		return found != null ? found : new ContractValidator(0, symbol);
	}
	private static boolean matchesCriterion(String wanted, String value) {
		return wanted == null || wanted.isEmpty() || wanted.equalsIgnoreCase(value);
	}

	/** The holder of the user's settings, as the batch requests of restored settings name it. */
	public SettingsHolder getSettingsController() { return getSettingsHolder(); }

	// the trading settings page's flags
	public boolean isQuest() {
		return hasFlag(Flag.QUEST);
	}

	public boolean isBigScaleSizes() {
		return hasFlag(Flag.BIG_SCALE_SIZES);
	}

	public boolean isShortSellSupported() {
		return hasFlag(Flag.SHORT_SELL);
	}

	public boolean isShortSellResetAllowed() {
		return hasFlag(Flag.SHORT_SELL_RESET);
	}

	public boolean isOrderTicketSupported() {
		return hasFlag(Flag.ORDER_TICKET);
	}

	public boolean isFxRestricted() {
		return hasFlag(Flag.FX_RESTRICTED);
	}

	public boolean isStockSettingEnabled() {
		return hasFlag(Flag.STOCK_SETTING);
	}

	public elrelin.DialogView getDialogView() {
		// the view that dialogs of the whole application open over (the dialog parent); definitions
		// shown through it end the request that found them and are logged
		return new elrelin.DialogView() {
			@Override
			public java.awt.Window getWindow() {
				return getDialogParent();
			}

			@Override
			public void show(Messenger messenger, elrelin.DefinitionList definitions, ResultSink sink) {
				Messenger.close(messenger);
				jutils.Log.info("definitions shown: " + definitions.size()); // $NON-NLS-1$
			}
		};
	}

	// the contracts held, by conid or definition, as the styled news panel names them
	public talrenex.ContractCache getContractManager() { return getContractCache(); }

	// the order types that the preset editor offers
	private final OrderTypeRegistry orderTypeRegistry = new OrderTypeRegistry();
	public OrderTypeRegistry orderTypeRegistry() { return orderTypeRegistry; }

	// the program's name, as the FYI texts name it; no portfolio messages link
	public Branding getBranding() { return new Branding(jutils.Log.getAppTitle(), null); }

	/** The security definition requests (35=c), as the risk navigator's basket import asks them. */
	public trader.common.ContractRequests secDefService() { return contractRequests(); }

	// (core) the lightweight positions by account that LightweightPosManager fills from position responses
	private final PositionCache positionCache = new PositionCache();
	public PositionCache getPositionCache() { return positionCache; }
	/** (phk2) The lightweight position subscriptions by account, made and registered on first use. */
	public synchronized LightweightPosManager getPositionSubscriber() {
		if (lookup(LightweightPosManager.class) == null) {
			register(LightweightPosManager.class, new LightweightPosManager());
		}
		return lookup(LightweightPosManager.class);
	}
	/** (core) The session's accounts that the account lists show. */
	public AccountListFilter getAccountFilter() { return new AccountListFilter(this); }
	/** (core) The account the windows work in (getAccountSpec). */
	public jalrotor.def.AccountSpec getAccountSource() { return getAccountSpec(); }
	/** (core) The tracker of the main requests' subscribed accounts (getRequestTracker). */
	public jalrotor.models.RequestTracker getSessionChecker() { return getRequestTracker(); }

	// (core) the advisor's allocation settings (on-demand allocation)
	private final jfa.FaSettings faSettings = new jfa.FaSettings();
	public jfa.FaSettings faSettings() { return faSettings; }

	private final scanner.ScannerModule scannerModule = new scanner.ScannerModule();

	/** The scanner's part of the session: its scan manager. */
	public scanner.ScannerModule getScannerModule() {
		return scannerModule;
	}

	public feature.selector.FeatureManager getFeatureSettings() {
		return features();
	}

	// (core) puts header rows (captions) into the current page
	private final HeaderRowHandler headerRowHandler = new HeaderRowHandler(this);
	public HeaderRowHandler getHeaderRowHandler() { return headerRowHandler; }

	// (core) the contract dialog: asks the server for the contract's definitions, then lets the user
	// pick one in the view; the pick goes to the order sink that the factory makes
	public void showContractDialog(Messenger messenger, ContractReference contract, elrelin.DialogView view, ResultSinkFactory factory) {
		contractRequests().requestDetails(contract, value -> jutils.Log.invokeLater(
				() -> view.show(messenger, value.getDefinitions(), factory.createOrderSink(contract, messenger, view))));
	}

	// (start: option analytics action) what an action that needs the logon checks first
	/** Tells the user, over the main frame, that the program is not logged in; a logged-in program goes on. */
	public void ensureReady() {
		if (!isLoggedIn()) {
			jutils.Log.alert(getMainFrame(), trader.common.tag.TagType.DISCONNECTED.text());
		}
	}

	// (diag) the session's services under the names that the diagnostics dump calls them
	public rallero.FarmSession getQuoteManager() { return getMarketDataFarm(); }
	public solleza.QueryService getHistoricalDataManager() { return getQueryService(); }
	public scanner.ScanManager getScannerManager() { return getScannerModule().getScanManager(); }
	public ixnorel.multichart.MultiChartsMgr getChartManager() { return (ixnorel.multichart.MultiChartsMgr) getServices().getService("MultiChartsMgr"); }
	public talrenex.Executions getTradeManager() { return getExecutions(); }
	public trader.alert.data.AlertCenter getAlertManager() { return getAlertCenter(); }
	public feature.predefinedwatchlists.WatchlistManager getWatchlistManager() { return feature.predefinedwatchlists.WatchlistManager.instance(); }
	public trader.tab.TabManager getTableManager() { return getTabManager(); }

	// (ticket) the session's destinations and their order defaults
	private final feature.destination.DestinationService destinationService = new feature.destination.DestinationService();
	private final jclient.OrderEvents orderEvents = new jclient.OrderEvents();
	private boolean orderEventsJoined;
	private final jclient.OrderLoader orderLoader = new jclient.OrderLoader();

	public feature.destination.DestinationService getDestinationService() { return destinationService; }

	/** The order presets of the session (as getOrderDefaultManager). */
	public belvalio.OrderDefaultManager getDefaultsManager() { return getOrderDefaultManager(); }

	public boolean isAdvisorMode() { return isAdvisor(); }

	/** Tells its observers of each order the session records or updates. */
	public synchronized jclient.OrderEvents getOrderEvents() {
		if (!orderEventsJoined && getOrdersManager() != null) {
			getOrdersManager().addOrderListener(orderEvents);
			orderEventsJoined = true;
		}
		return orderEvents;
	}

	public jclient.OrderLoader getOrderLoader() { return orderLoader; }

	// (phk) the listeners of the charts' font
	public feature.font.ChartFonts chartFonts() { return new feature.font.ChartFonts(getFontManager()); }

	// (fxbl) the eSignal data feed's subscriptions, as the diagnostics tree lists them
	private final rallero.ESignalClient eSignalClient = new rallero.ESignalClient();

	public rallero.ESignalClient getESignalClient() { return eSignalClient; }

	/** The order settings that the order panels follow (getOrderConfig). */
	public trader.order.OrderConfig orderConfig() { return getOrderConfig(); }

	// (phk2) the soft token of the sign-in
	private final SoftTokenController softTokenController = new SoftTokenController();

	public SoftTokenController softTokenController() {
		return softTokenController;
	}

	/**
	 * Stand-in for the soft token service of the sign-in, which is not rebuilt here: it holds no
	 * connection of its own, only the soft token of this login (twslaunch.teltelio.AuthCodec),
	 * which disconnect drops, so that the next authentication uses the password.
	 */
	public static final class SoftTokenController {
		public void disconnect() {
			twslaunch.teltelio.AuthCodec.setSoftToken(null);
			jutils.Log.info("soft token disconnected"); // $NON-NLS-1$
		}
	}

	// (phk2) a task run after the background tasks handed in before it
	public void schedule(Runnable task) {
		runInBackground(task);
	}

	/** What sends orders: the order service (new orders and the changes of sent ones). */
	public trader.order.OrderService getOrderSender() { return getOrderService(); }

	/** The application as the FX cells reach the session's market through it. */
	public ClientApp getCore() { return this; }

	// (phk2) the windows that show the pages
	public UserFocus windowManager() { return windowMgr(); }

	/** The FA manager of the account tools: the FA settings, which also save the allocation source. */
	public jfa.FaSettings getFaManager() { return faSettings(); }

	/** What the user is told of apart from the windows: the server's bulletins (registered by the start with the message router). */
	private final feature.bulletin.Notifications notifications = new feature.bulletin.Notifications();
	public feature.bulletin.Notifications getNotifications() { return notifications; }

	/** The application as the FX price cells reach their settings through it. */
	public ClientApp getController() { return this; }

	private final PositionManager positionManager = new PositionManager();

	/** Finds the rows behind page views, as pages register them. */
	public PositionManager positionManager() {
		return positionManager;
	}

	/** The client of the account portal's single sign-on pages (the services' browser launcher). */
	public feature.ssoserver.BrowserLauncher getSsoClient() { return getServices().browserLauncher(); }

	// (contra) the queues that hand the portfolio tables their portfolio events on the event thread
	private final jalrotor.ActionQueue actionQueue = new jalrotor.ActionQueue();
	public jalrotor.ActionQueue getActionQueue() { return actionQueue; }

	private final feature.customerpanel.CustomerPanel customerPanel = new feature.customerpanel.CustomerPanel("Customer");

	/** The customer dashboard of the session. */
	public feature.customerpanel.CustomerPanel getCustomerPanel() {
		return customerPanel;
	}

	private jutils.Observable2<ClientApp> readyState;

	/** Tells its observers each time the session comes up or goes down; they read isReady(). */
	public synchronized jutils.Observable2<ClientApp> getReadyState() {
		if (readyState == null) {
			final jutils.Observable2<ClientApp> state = new jutils.Observable2<ClientApp>(this);
			ui.addSessionListener(connected -> state.onChanged());
			readyState = state;
		}
		return readyState;
	}

	/** Opens a new, empty tab window (a book), registered with the window manager. */
	public trader.tab.TabEvent newTabFrame() {
		return getWindowManager().newFrame();
	}

	/** (popup) The session's account list filter (getAccountFilter), as the portfolio menu checks the current account against it. */
	public AccountListFilter accountFilter() { return getAccountFilter(); }

	/** The scanner's part of the session under the name its configuration pages use. */
	public scanner.ScannerModule getScanners() { return getScannerModule(); }

	/** The market data hub, as the risk feed names it (getMarketData). */
	public jclient.MarketDataHub marketData() { return getMarketData(); }

	private final jibtypes.TypeRegistry typeRegistry = new jibtypes.TypeRegistry();
	/** The session's type tables (option exercise types). */
	public jibtypes.TypeRegistry getTypeRegistry() { return typeRegistry; }

	private final portfolio.AccountTopics accountTopics = new portfolio.AccountTopics();

	/** The account data by topic (account code or "Core") that the portfolio groups subscribe. */
	public portfolio.AccountTopics getTopics() { return accountTopics; }

	// (popup) the SLB tabs' manager: opens the stock loan tab and keeps whether the SLB tabs are active; made once
	private feature.slb.SlbTabManager slbController;
	public synchronized feature.slb.SlbTabManager getSlbController() {
		if (slbController == null) {
			slbController = new feature.slb.SlbTabManager();
		}
		return slbController;
	}

	// (columns) the algo orders' support and the validator of order edits, for the order type column
	private final feature.xmlalgo.AlgoSupport algoSupport = new feature.xmlalgo.AlgoSupport();
	private final trader.order.OrderValidator orderValidator = new trader.order.OrderValidator();
	public feature.xmlalgo.AlgoSupport algoSupport() { return algoSupport; }
	public trader.order.OrderValidator validator() { return orderValidator; }

	// (phk3) snapshots of the instruments' quotes, which the price modification hotkeys read
	private final MarketDataService marketDataService = new MarketDataService();

	public MarketDataService getMarketDataService() {
		return marketDataService;
	}

	/** The trading summaries of the accounts, by account id (tradingSummaries). */
	public talrenex.AccountSummaries getAccountSummaries() { return new talrenex.AccountSummaries(tradingSummaries()); }

	// (chart2) what the new-page dialog (veldaren.newpage.NewPagePanel) reads of the session
	/** The layout groups a page may belong to, comma-separated; null while none is set. */
	private volatile String pageLayouts;
	public String getPageLayouts() { return pageLayouts; }
	public void setPageLayouts(String pageLayouts) { this.pageLayouts = pageLayouts; }

	/** The order settings of the session: whether short selling is allowed. */
	public ClientApp getOrderSettings() { return this; }
	public boolean isShortSellAllowed() { return isShortSellSupported(); }

	/** The session's settings: whether its orders pass the pre-trade check. */
	public ClientApp getSessionSettings() { return this; }
	private volatile boolean preTradeChecked;
	public boolean isPreTradeChecked() { return preTradeChecked; }
	public void setPreTradeChecked(boolean checked) { preTradeChecked = checked; }

	/** The state of the session: active while it runs (isActive). */
	public ClientApp getStateStore() { return this; }

	/** The values entered lately (the accounts typed for pages), most recent last. */
	private final java.util.List<String> recentValues = new java.util.concurrent.CopyOnWriteArrayList<String>();
	public ClientApp getRecords() { return this; }
	public java.util.List<String> getRecentValues() { return recentValues; }

	/** Tells the listener each time the order defaults change; destroy the handle to stop. */
	public ClientApp getDataBus() { return this; }
	public twslaunch.trader.common.AccountSearchListener subscribe(trader.order.NewsSection listener) {
		belvalio.OrderDefaultSet defaults = getOrderDefaultSet();
		return defaults == null ? twslaunch.trader.common.AccountSearchListener.NONE : defaults.addChangeListener(listener);
	}

	/** (privatehk) The session of the signed-in user, whose id() a message is sent under. */
	public Session user() { return getSession(); }

	// (hk2) where the splash screen takes its images from
	private final SplashScreen splashScreen = new SplashScreen();

	public SplashScreen splashScreen() {
		return splashScreen;
	}

	/**
	 * The splash screen of the start: it keeps the address its images are read from (null: the
	 * images that ship with the program).
	 */
	public static final class SplashScreen {
		private volatile String imageUrl;

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = jutils.Log.isBlank(imageUrl) ? null : imageUrl.trim();
		}
	}

	/** The company search: a text searched as a symbol through the contract requests. */
	private final feature.company.CompanySearchService companySearch = new feature.company.CompanySearchService();
	public feature.company.CompanySearchService contractSearch() { return companySearch; }

	/** The notice of the company search, which its windows show beside their search field. */
	public feature.company.SearchMessages messages() { return feature.company.SearchMessages.getInstance(); }

	// (privatehk) the model portfolios' targets that the rebalance page saves, registered on first use
	public ModelManager getModelManager() {
		ModelManager models = lookup(ModelManager.class);
		if (models == null) {
			models = new ModelManager(new java.io.File(belvalio.Settings.getDefaultDirectory(), ModelManager.FILE_NAME));
			register(ModelManager.class, models);
		}
		return models;
	}

	/**
	 * The targets of the model portfolios by model name, kept in a properties file: one entry a
	 * target, "model.key" = the target ("5%" or "1000"). Read when made; save() writes them back.
	 */
	public static class ModelManager {
		static final String FILE_NAME = "model_targets.properties"; // $NON-NLS-1$
		private final java.io.File file;
		private final Models models = new Models();

		public ModelManager(java.io.File file) {
			this.file = file;
			load();
		}

		public Models getModels() {
			return models;
		}

		private void load() {
			if (!file.isFile()) {
				return;
			}
			java.util.Properties props = new java.util.Properties();
			try (java.io.InputStream in = new java.io.FileInputStream(file)) {
				props.load(in);
			} catch (java.io.IOException e) {
				jutils.Log.error("cannot read model targets " + file, e); // $NON-NLS-1$
				return;
			}
			java.util.Map<String, java.util.Map<String, jcolumn.portfolio.TargetValue>> targets = new java.util.TreeMap<>();
			for (String entry : props.stringPropertyNames()) {
				int dot = entry.lastIndexOf('.');
				if (dot <= 0) {
					continue;
				}
				try {
					targets.computeIfAbsent(entry.substring(0, dot), k -> new java.util.LinkedHashMap<>())
							.put(entry.substring(dot + 1), jcolumn.portfolio.TargetValue.parse(props.getProperty(entry)));
				} catch (NumberFormatException e) {
					jutils.Log.warn("model target " + entry + " skipped: " + props.getProperty(entry)); // $NON-NLS-1$
				}
			}
			for (java.util.Map.Entry<String, java.util.Map<String, jcolumn.portfolio.TargetValue>> e : targets.entrySet()) {
				jfa.models.Model model = new jfa.models.Model(e.getKey());
				model.setTargets(e.getValue());
				models.add(model);
			}
		}

		/** Writes the targets of every model to the file. */
		public void save() {
			java.util.Properties props = new java.util.Properties();
			for (jfa.models.Model model : models.all()) {
				for (java.util.Map.Entry<String, jcolumn.portfolio.TargetValue> e : model.getTargets().entrySet()) {
					props.setProperty(model.getName() + "." + e.getKey(), e.getValue().toString()); // $NON-NLS-1$
				}
			}
			try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
				props.store(out, "model targets"); // $NON-NLS-1$
			} catch (java.io.IOException e) {
				jutils.Log.error("cannot write model targets " + file, e); // $NON-NLS-1$
			}
		}

		/** The models by name. */
		public static class Models {
			private final java.util.Map<String, jfa.models.Model> byName = new java.util.concurrent.ConcurrentHashMap<>();

			/** The model of that name; null when there is none. */
			public jfa.models.Model find(String name) {
				return name == null ? null : byName.get(name);
			}

			public void add(jfa.models.Model model) {
				byName.put(model.getName(), model);
			}

			public java.util.Collection<jfa.models.Model> all() {
				return new java.util.ArrayList<>(byName.values());
			}
		}
	}

	// (contract search) makes the order lines of the pages
	private final OrderFactory orderFactory = new OrderFactory();
	public OrderFactory getOrderFactory() { return orderFactory; }

	/** Makes order lines: a new, empty line at the end of a page. */
	public static class OrderFactory {
		public IOrder createOrder(PositionModel page) {
			RowBase row = new RowBase(page);
			page.addRow(row);
			return row;
		}
	}

	// (hk2b) the main toolbar, whose slots the account updates fill (AccountUpdateHandler)
	public ClientApp getUi() { return this; }
	/** The main toolbar, made once; its slots show what the client sets for them. */
	public synchronized jtoolbar.JtsToolbar getToolbar() {
		jtoolbar.JtsToolbar toolbar = lookup(jtoolbar.JtsToolbar.class);
		if (toolbar == null) {
			toolbar = new jtoolbar.JtsToolbar();
			register(jtoolbar.JtsToolbar.class, toolbar);
		}
		return toolbar;
	}

	// (privatehk) the hooks that test runs register, which the simulation's trigger fires
	private final TestSupport testSupport = new TestSupport();
	public TestSupport getTestSupport() { return testSupport; }

	/** The hooks a test run registers; trigger() runs each of them once. */
	public static class TestSupport {
		private final java.util.List<Runnable> triggers = new java.util.concurrent.CopyOnWriteArrayList<Runnable>();

		public void addTrigger(Runnable trigger) {
			triggers.add(trigger);
		}

		public void removeTrigger(Runnable trigger) {
			triggers.remove(trigger);
		}

		/** Runs the registered hooks; one that fails is logged and the others still run. */
		public void trigger() {
			for (Runnable trigger : triggers) {
				try {
					trigger.run();
				} catch (RuntimeException e) {
					jutils.Log.error("test trigger failed", e); // $NON-NLS-1$
				}
			}
		}
	}

	// (hk2b) the depth updates that reach the instruments' books and quotes
	private final DeepBook deepBook = new DeepBook();
	public DeepBook deepBook() { return deepBook; }

	/** Applies depth updates to their instrument: the entries to its depth, the prices they set to its quote. */
	public static final class DeepBook {
		public void update(jccp.DeepLevel level) {
			if (!(level.getInstrument() instanceof Instrument2)) {
				jutils.Log.warn("depth update without an instrument dropped"); // $NON-NLS-1$
				return;
			}
			Instrument2 instrument = (Instrument2) level.getInstrument();
			instrument.getDepthModel().update(level);
			OptionQuote quote = instrument.quote();
			double tick = level.getTick();
			if (level.getBid() != null) quote.setBidPrice(level.getBid().toPrice(tick));
			if (level.getAsk() != null) quote.setAskPrice(level.getAsk().toPrice(tick));
			if (level.getHigh() != null) quote.setHigh(level.getHigh().toPrice(tick));
			if (level.getLow() != null) quote.setLow(level.getLow().toPrice(tick));
			if (level.getOpen() != null) quote.setOpen(level.getOpen().toPrice(tick));
			if (level.getClose() != null) quote.setClose(level.getClose().toPrice(tick));
			if (level.getLast() != null) quote.setLast(level.getLast().toPrice(tick));
			quote.publish();
		}
	}

	// (hk2b) the fundamentals that the private hotkeys ask for
	private feature.company.fundamentals.FundamentalsFetcher fundamentalsFetcher;
	/** Fetches the fundamentals of contracts from the historical data service, made once. */
	public synchronized feature.company.fundamentals.FundamentalsFetcher getFundamentalsFetcher() {
		if (fundamentalsFetcher == null) {
			fundamentalsFetcher = new feature.company.fundamentals.FundamentalsFetcher();
		}
		return fundamentalsFetcher;
	}

	/** (privatehk) The recorder of market data ticks (marketDataRecorder), whose stores a replay reads. */
	public MarketDataRecorder getRecorder() { return marketDataRecorder(); }

	public void whenAvailable(final jconnection.service.Callback callback, final jconnection.service.ServiceType type) {
		// the history and market data services come with the active feed: until then it is looked at again every half second
		if (isFeedActive()) {
			callback.onAvailable();
			return;
		}
		jutils.thread.ThreadPools.defaultExecutor().schedule(new Runnable() {
			@Override
			public void run() {
				whenAvailable(callback, type);
			}
		}, 500, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	// (sidecar scanner) the manager of the sidecar scanner: its templates, scans and gradient settings
	private scanner.sidecar.SidecarScannerManager sidecarMgr;
	/** The sidecar scanner's manager, made when first asked for. */
	public synchronized scanner.sidecar.SidecarScannerManager getSidecarMgr() {
		if (sidecarMgr == null) {
			sidecarMgr = new scanner.sidecar.SidecarScannerManager();
		}
		return sidecarMgr;
	}
	public scanner.sidecar.SidecarScannerManager getGuardFlags() { return getSidecarMgr(); }
	public scanner.sidecar.SidecarScannerManager sidecarScannerManager() { return getSidecarMgr(); }

	// (sidecar scanner) the services of the tables: the layout service of the sidecar scanner panels
	private final scanner.sidecar.TableServices tableServices = new scanner.sidecar.TableServices();
	public scanner.sidecar.TableServices getTableServices() { return tableServices; }

	// (hotkeys) the command processor: its evaluator works out the parameter line of a simulation
	private final CommandProcessor commandProcessor = new CommandProcessor();
	public CommandProcessor getCommandProcessor() { return commandProcessor; }

	/** (api) The notifier of orders that changed outside the order server's reports (API order ids). */
	public jclient.order.OrderNotifier getOrderNotifier() {
		jclient.order.OrderNotifier notifier = lookup(jclient.order.OrderNotifier.class);
		if (notifier == null) {
			notifier = new jclient.order.OrderNotifier();
			register(jclient.order.OrderNotifier.class, notifier);
		}
		return notifier;
	}

	// (hotkeys) the option model service: a subscriber hears the option model of a contract each time
	// its values are calculated anew. The contract is requested under the subscriber's purpose; one
	// that is not known, or that no option model values, ends the subscription at once.
	public static class OptionModelService {
		public void subscribe(jfix.ConidExchangePair pair, String purpose, optionmodel.ComputationListener listener) {
			getInstance().getContractCache().requestContract(pair.getConid(), pair.getExchange(), purpose, contract -> {
				optionmodel.CalcVisitor model = contract == null ? null : contract.model();
				if (model == null) {
					listener.cancel();
					return;
				}
				model.compute(listener, optionmodel.EquityOptionModel.CalculationMode.PACED);
			});
		}
	}
	private final OptionModelService optionModelService = new OptionModelService();
	public OptionModelService getOptionModelService() { return optionModelService; }

	private final feature.configure.ConfigWindows configWindows = new feature.configure.ConfigWindows();

	/** The windows configuration pages were opened from, by page key. */
	public feature.configure.ConfigWindows configWindows() {
		return configWindows;
	}

	// (blot3) the price cell editor: the market rules by contract, and the option price model of orders
	public talrenex.RulesRegistry getMarketRuleCache() { return getRulesRegistry(); }

	/**
	 * Checks the price of an option order against the option's value bounds, and gives the
	 * volatility a price implies (Black-Scholes without rates, the underlying's last price).
	 */
	public static class OrderPriceModel {
		/** A price below zero, or above what the option can be worth (the underlying's price for a call, the strike for a put), is refused. */
		public void validate(OpenOrder order, double price) throws trader.common.TraderException {
			if (price < 0) {
				throw new trader.common.TraderException("The price of an option may not be negative");
			}
			Instrument2 option = order.getInstrument();
			boolean call = option.getRight() == jfix.OptionRight.CALL;
			double bound = call ? underlyingPrice(option) : option.getStrike();
			if (OptionQuote.isValid(bound) && bound > 0 && price > bound) {
				throw new trader.common.TraderException("The price of the option is above its largest value", String.valueOf(bound));
			}
		}

		/** The volatility that gives the option the price; Double.MAX_VALUE when none does or an input is missing. */
		public double getVolatility(OpenOrder order, double price) {
			Instrument2 option = order.getInstrument();
			double spot = underlyingPrice(option);
			double strike = option.getStrike();
			double years = yearsToExpiry(option.getExpiry());
			if (!OptionQuote.isValid(spot) || !(spot > 0) || !(strike > 0) || !(years > 0) || !(price > 0)) {
				return Double.MAX_VALUE;
			}
			boolean call = option.getRight() == jfix.OptionRight.CALL;
			double low = 0.0001;
			double high = 10;
			if (price < feature.probabilitylab.calc.PriceMath.optionValue(call, spot, strike, low, years)
					|| price > feature.probabilitylab.calc.PriceMath.optionValue(call, spot, strike, high, years)) {
				return Double.MAX_VALUE;
			}
			for (int i = 0; i < 100 && high - low > 1e-7; i++) {
				double mid = (low + high) / 2;
				if (feature.probabilitylab.calc.PriceMath.optionValue(call, spot, strike, mid, years) < price) {
					low = mid;
				} else {
					high = mid;
				}
			}
			return (low + high) / 2;
		}

		private static double underlyingPrice(Instrument2 option) {
			Instrument2 underlying = option.getUnderlying();
			return underlying == null ? Double.MAX_VALUE : underlying.getLastPrice(true);
		}

		private static double yearsToExpiry(String expiry) {
			if (expiry == null || expiry.length() < 8) {
				return 0;
			}
			try {
				java.time.LocalDate date = java.time.LocalDate.parse(expiry.substring(0, 8), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
				return java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), date) / 365.0;
			} catch (java.time.format.DateTimeParseException e) {
				return 0;
			}
		}
	}
	private final OrderPriceModel orderPriceModel = new OrderPriceModel();
	public OrderPriceModel getPriceModel() { return orderPriceModel; }

	/** The session's login as the login manager holds it; before a login, a live one of no name. */
	public twslaunch.jclient.login.LoginSession getLoginInfo() {
		twslaunch.jclient.login.LoginSession login = getLoginManager().getSession();
		return login != null ? login : new twslaunch.jclient.login.LoginSession(null, false);
	}

	// (fund3) the logon-session recovery (AsyncReplyTask): a recovered session restores its settings
	// while the session is active; otherwise the wait for them ends
	static SessionService getRestoreState(ClientApp app) {
		return app.getSessionService();
	}

	static SessionRecovery getOrderRouter(ClientApp app) {
		return new SessionRecovery(app);
	}

	static SessionRecovery getCancelService(ClientApp app) {
		return new SessionRecovery(app);
	}

	/** Restores, or stops waiting for, the settings of a session that a logon recovered. */
	static final class SessionRecovery {
		private final ClientApp app;

		SessionRecovery(ClientApp app) {
			this.app = app;
		}

		SessionRecovery getSender() {
			return this;
		}

		/** Shows the settings of the session again (RestoreSettingsTask). */
		void send(int sessionId) {
			restoreSession(app, sessionId);
		}

		/** Ends the wait for the settings of the session (RestoreWaitFinishedTask). */
		void cancel(int sessionId) {
			new RestoreWaitFinishedTask(app, sessionId).run();
		}
	}

	// the services the system settings use (belvalio.SystemSettings): made once for the session
	private belvalio.TimeZoneService timeZoneService;
	private belvalio.AggregateService aggregateService;
	private feature.welcome.WelcomeEventBus welcomeEventBus;

	/** Which clock the session's daily figures follow. */
	public synchronized belvalio.TimeZoneService getTimeZoneService() {
		if (timeZoneService == null) {
			timeZoneService = new belvalio.TimeZoneService();
		}
		return timeZoneService;
	}

	/** The views that aggregate positions into groups; the system settings refresh them. */
	public synchronized belvalio.AggregateService getAggregateService() {
		if (aggregateService == null) {
			aggregateService = new belvalio.AggregateService();
		}
		return aggregateService;
	}

	/** Tells its listeners when the welcome has shown. */
	public synchronized feature.welcome.WelcomeEventBus getEventBus() {
		if (welcomeEventBus == null) {
			welcomeEventBus = new feature.welcome.WelcomeEventBus(this);
		}
		return welcomeEventBus;
	}

	private final feature.configure.order.TradingRules tradingRules = new feature.configure.order.TradingRules();
	private final feature.configure.order.OriginSource originSource = new feature.configure.order.OriginSource();
	private final feature.configure.order.SecTypeRegistry secTypeRegistry = new feature.configure.order.SecTypeRegistry();

	/** The time-in-force codes an order preset offers as its duration. */
	public Object[] getDurations() {
		return jibtypes.TimeInForces.CODES.toArray();
	}

	/** The order types each product allows, as the server gave them. */
	public feature.configure.order.TradingRules getTradingRules() {
		return tradingRules;
	}

	/** The order origins the server offers per product. */
	public feature.configure.order.OriginSource getOriginSource() {
		return originSource;
	}

	/** The security type codes presets treat as MAPPED. */
	public feature.configure.order.SecTypeRegistry getSecTypeRegistry() {
		return secTypeRegistry;
	}

	/** What this installation can do. */
	public trader.cm.ClientConfig.Capabilities getCapabilities() {
		return getClientConfig().getCapabilities();
	}

	/** The user's permissions, which permission keys are checked against. */
	public static TradingPermissions getUserContext() {
		ClientApp app = getInstance();
		return app == null ? null : app.getPermissions();
	}

	// the selected account as the bot's commands read it
	public synchronized trader.cm.AccountService getAccountService() {
		trader.cm.AccountService service = lookup(trader.cm.AccountService.class);
		if (service == null) {
			service = new trader.cm.AccountService(this);
			register(trader.cm.AccountService.class, service);
		}
		return service;
	}

	/** Sends the account data request (AD); each account's answer reaches the callback as its withdrawal info. */
	public boolean fetch(jfix.AccountDataRequest request, java.util.function.Consumer<jfix.WithdrawalInfo> callback) {
		// (bot) the answer (AD) names the request's id: the router hands it to the request
		jconnection.usermsg.MessageCodes router = lookup(jconnection.usermsg.MessageCodes.class);
		if (router != null) {
			router.register(jfix.AccountDataRequest.MESSAGE_TYPE, new jconnection.AccountMessageListener() {
				@Override
				public boolean isAllowed(int messageType) {
					return messageType == jfix.AccountDataRequest.MESSAGE_TYPE;
				}

				@Override
				public void onMessage(int messageType, jfix.SessionFixMessage message) {
					if (message.getInt(jfix.FixRequest.REQUEST_ID_TAG) == request.getRequestId()) {
						request.onResponse(new jfix.FixMessageEvent(message));
					}
				}
			});
		}
		return send(request, event -> callback.accept(jfix.WithdrawalInfo.parse(event.getMessage())));
	}

	/** The group the client works in: the current account's when it is a group, else null. */
	public String getCurrentGroup() {
		jalrotor.def.AccountSpec current = currentAccount();
		return current == null ? null : current.getGroupName();
	}

	/** The portfolio builder of the session. */
	public feature.pb.data.PortfolioBuilderApp getPortfolioBuilder() {
		return feature.pb.data.PortfolioBuilderApp.getInstance();
	}

	/** The listeners of the portfolio's events (portfolioEvents). */
	public portfolio.PortfolioEvents getPortfolioEvents() {
		return portfolioEvents();
	}

	// the listeners of the portfolio's events, made on first use
	public synchronized portfolio.PortfolioEvents portfolioEvents() {
		portfolio.PortfolioEvents events = lookup(portfolio.PortfolioEvents.class);
		if (events == null) {
			events = new portfolio.PortfolioEvents();
			register(portfolio.PortfolioEvents.class, events);
		}
		return events;
	}

	/** How the main portfolio shows cash (its configuration's currencies). */
	public portfolio.CashSettings cashSettings() {
		return new portfolio.CashSettings(getSettings().getTraderConfigs().mainConfig());
	}

	/** The listeners that services made by factory beans register, destroyed together with the group. */
	private final jutils.DestroyableGroup listenerRegistry = new jutils.DestroyableGroup();

	public jutils.DestroyableGroup getListenerRegistry() {
		return listenerRegistry;
	}

	// (conf) the positions of the session by account and contract, which the order confirmation reads
	public static class PositionStore {
		private final Map<jalrotor.def.AccountSpec, Map<ContractKey, talrenex.PositionEntry>> entries = new ConcurrentHashMap<jalrotor.def.AccountSpec, Map<ContractKey, talrenex.PositionEntry>>();
		public void put(jalrotor.def.AccountSpec account, ContractKey key, talrenex.PositionEntry entry) {
			entries.computeIfAbsent(account, a -> new ConcurrentHashMap<ContractKey, talrenex.PositionEntry>()).put(key, entry);
		}
		/** The account's position in the contract, or null while none is kept. */
		public talrenex.PositionEntry find(jalrotor.def.AccountSpec account, ContractKey key) {
			Map<ContractKey, talrenex.PositionEntry> positions = account == null || key == null ? null : entries.get(account);
			return positions == null ? null : positions.get(key);
		}
	}
	private final PositionStore positionStore = new PositionStore();
	public PositionStore getPositionStore() { return positionStore; }

	// (conf) how quantities with decimals are formatted
	public static class FormatSettings {
		private volatile java.text.DecimalFormat decimalFormat = new java.text.DecimalFormat("#,##0.####");
		public java.text.DecimalFormat getDecimalFormat() { return decimalFormat; }
		public void setDecimalFormat(java.text.DecimalFormat decimalFormat) { this.decimalFormat = decimalFormat; }
	}
	private final FormatSettings formatSettings = new FormatSettings();
	public FormatSettings getFormatSettings() { return formatSettings; }

	private volatile boolean comboValidationEnabled;
	private volatile boolean stockHedgeEnabled;
	private final optionmodel.OptionModels optionModels = new optionmodel.OptionModels();

	/** Whether combo orders (the legs of a delta-neutral order) are checked before they go out. */
	public boolean isComboValidationEnabled() { return comboValidationEnabled; }
	public void setComboValidationEnabled(boolean enabled) { comboValidationEnabled = enabled; }

	/** Whether an option order may be hedged with stock on its underlying. */
	public boolean isStockHedgeEnabled() { return stockHedgeEnabled; }
	public void setStockHedgeEnabled(boolean enabled) { stockHedgeEnabled = enabled; }

	/** Works out the model prices of orders. */
	public optionmodel.OptionModels getOptionModels() { return optionModels; }
}
