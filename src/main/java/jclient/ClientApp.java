package jclient;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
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

import jclient.page.PageRegistry;
import jconnection.AccountMessageListener;
import jfix.AccountDetails;
import jfix.AccountRecord;
import jfix.PresetConfig;
import jfix.SessionService;
import jfix.SettingsUpdate;
import jibtypes.ExchangeTypeIndex;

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
		DEBUG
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
	private final AsyncSettings asyncSettings = new AsyncSettings();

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

	/**
	 * The session that callers reach for user, settings and requests: the application itself.
	 */
	public static ClientApp getSession() {
		return getInstance();
	}

	public static ClientApp session() {
		return getInstance();
	}

	public jconnection.Session getConnection() {
		return lookup(jconnection.Session.class);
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

	public AccountRecord getAccountRecord() {
		return lookup(AccountRecord.class);
	}

	/**
	 * Keeps the details that the server sent for an account, under its account id.
	 */
	public void addAccountDetails(AccountDetails details) {
		accountDetails.put(details.getAccountId(), details);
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
		return lookup(SessionService.class);
	}

	static AsyncSettings getAsyncSettings(ClientApp app) {
		return app.asyncSettings;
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

	public boolean isShuttingDown() {
		return shuttingDown;
	}

	/**
	 * Starts the shutdown: isRunning() turns false and background tasks not yet started are
	 * dropped.
	 */
	public void shutdown() {
		shuttingDown = true;
		background.shutdownNow();
	}

	public boolean isConnected() {
		return connected;
	}

	static void setConnected(ClientApp app, boolean connected) {
		app.connected = connected;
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

	public static long currentTime() {
		return System.currentTimeMillis();
	}

	public static JLabel createLabel(String key) {
		return new JLabel(ji18n.Language.get(key));
	}

	public static JButton createButton(String key) {
		return new JButton(ji18n.Language.get(key));
	}
}
