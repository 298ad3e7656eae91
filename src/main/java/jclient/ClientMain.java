package jclient;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.function.IntConsumer;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import feature.mainwin.MenubarType;
import feature.selector.Disposables;
import jclient.action.ActionMenu;
import jclient.action.MenuContext;
import jclient.action.MenuRegistry;
import jclient.action.RefreshableItems;
import jclient.action.ui2menu.TopLevelMenu;
import jclient.login.SessionMgr$LogonType;
import jalrotor.AccountEventAdapter;
import jalrotor.StatusEvent;
import jconnection.AccountMessageListener;
import jconnection.FixMessageReader;
import jconnection.LogonDispatcher;
import jconnection.Session;
import jconnection.acctmsg.PortfolioUpdateHandler;
import jconnection.service.ServiceRequest;
import jconnection.service.ServiceType;
import jconnection.usermsg.MessageCodes;
import jfix.AccountRecord;
import jfix.SessionFixMessage;
import jfix.FixMessageEvent;
import jfix.FixTextMessage;
import jfix.FixWriter;
import jfix.SessionMessage;
import jutils.Log;
import jutils.health.EventThrottle;
import pelbetec.FinancialDataHotkeyMenu;
import pelbetec.TradingHotkeyMenu;
import teltelio.FarmAuthenticator;
import teltelio.FarmLogin;
import twslaunch.feature.welcome.WelcomePanel;
import twslaunch.jclient.ad.ConnectionHook;
import twslaunch.jclient.login.LoginManager;
import twslaunch.jclient.login.LoginSession;
import twslaunch.jconnection.Connection;
import twslaunch.jconnection.Packet;
import twslaunch.jconnection.ServerConnection;
import twslaunch.teltelio.AuthOptions;
import veldaren.plaf.LookAndFeelSettings;

/**
 * The program's start: the look and feel, the application, the logon to the server that the
 * settings name (ServerConnection.fromSettings()) and, once the server took it, the main window.
 * The user name and password are the two arguments, else the system properties
 * {@value #USER_PROPERTY} and {@value #PASSWORD_PROPERTY}. The logon reader
 * (LogonDispatcher) reads the socket until the logon answer; then the command reader, which the
 * logon task starts, hands every further message to the application (ClientApp.processMessage).
 */
public final class ClientMain implements Session.Listener
{
	public static final String USER_PROPERTY = "jclient.user";
	public static final String PASSWORD_PROPERTY = "jclient.password";
	/** The id of the connection's readers: the messages read on it carry it as their session id. */
	private static final int READER_ID = 1;
	private static final int USER_TAG = 553;
	private static final int PASSWORD_TAG = 554;
	private static final int TEXT_TAG = 58;
	/** The type of the message that a reject refuses. */
	private static final int REFUSED_TYPE_TAG = 372;
	private static final int SESSION_TOKEN_TAG = 8039;
	/** The user's permissions in the logon answer, one name a field: the session's features and these flags. */
	private static final int PERMISSION_TAG = 8050;
	private static final ClientApp.Flag[] PERMISSION_FLAGS = { ClientApp.Flag.OPTIONS_ENABLED, ClientApp.Flag.ACCOUNT_HISTORY, ClientApp.Flag.DEMO_AVAILABLE };
	/** The market data farm, whose challenge the server sends after the logon answer. */
	private static final String MARKET_DATA_FARM = "md"; // $NON-NLS-1$
	/**
	 * The menus that the menu registry builds for the menu bar, after the top-level menu (those
	 * with an (AppFrame) constructor); the hotkey menus, which take none, the start adds itself.
	 */
	private static final java.util.List<Class<? extends ActionMenu>> MENUS = java.util.Collections.emptyList();

	private final ClientApp app;
	private final IntConsumer end;
	private final ServerConnection server = ServerConnection.fromSettings();
	private final Packet packet = new Packet("server"); // $NON-NLS-1$
	/** The user message router; the account and order handlers register here. */
	private final MessageCodes router = new MessageCodes();
	private final Session session = new Session(() -> packet, this);
	private final LogonDispatcher logonReader = new LogonDispatcher(READER_ID, session);
	/** The session token that keys the answer to the farm's challenge, applied on the logon. */
	private final AuthOptions farmOptions = new AuthOptions();
	private String password;
	/** Answers the market data farm's challenge; made on the logon. */
	private volatile FarmAuthenticator farmAuthenticator;

	private ClientMain(ClientApp app, IntConsumer end) {
		this.app = app;
		this.end = end;
	}

	public static void main(String[] args) {
		String user = args.length > 0 ? args[0] : System.getProperty(USER_PROPERTY);
		String password = args.length > 1 ? args[1] : System.getProperty(PASSWORD_PROPERTY);
		if (user == null || password == null) {
			System.err.println("Usage: ClientMain user password (or -D" + USER_PROPERTY + "=... -D" + PASSWORD_PROPERTY + "=...)"); // $NON-NLS-1$
			System.exit(2);
		}
		// the readers and the event thread are daemons: the program runs until it ends itself
		CompletableFuture<Integer> status = new CompletableFuture<Integer>();
		start(user, password, status::complete);
		System.exit(status.join().intValue());
	}

	/**
	 * Starts the program and sends the logon; end gets the exit status when the program ends.
	 */
	static ClientMain start(String user, String password, IntConsumer end) {
		// The look's defaults (the focus effect in the UIManager) are in place before any window.
		LookAndFeelSettings.getInstance();
		pelbetec.HotkeyRegistry.installKeyDispatcher();
		ClientMain main = new ClientMain(ClientApp.create(), end);
		try {
			main.logon(user, password);
		} catch (IOException e) {
			Log.error("Cannot connect to " + main.server, e); // $NON-NLS-1$
			main.fail("Cannot connect to " + main.server + ": " + e.getMessage()); // $NON-NLS-1$
		}
		return main;
	}

	private void logon(String user, String password) throws IOException {
		this.password = password;
		registerParts();
		server.connect();
		app.register(ServerConnection.class, server);
		app.register(Session.class, session);
		app.register(MessageCodes.class, router);
		LoginManager logins = new LoginManager();
		logins.setSession(new LoginSession(user, false));
		app.register(LoginManager.class, logins);
		router.register(188, new jalrotor.AccountAdditionHandler()); // the accounts that the server adds
		PortfolioUpdateHandler portfolioValues = new PortfolioUpdateHandler(); // the account values and cash (RL, UL, AL)
		for (int type : new int[] { PortfolioUpdateHandler.rlMessageType, PortfolioUpdateHandler.ulMessageType, PortfolioUpdateHandler.alMessageType }) {
			router.register(type, portfolioValues);
		}
		router.register(jconnection.acctmsg.AccountUpdateHandler.updateMessageType, new jconnection.acctmsg.AccountUpdateHandler()); // the account's updates (UM)
		router.register(jconnection.acctmsg.PositionUpdateHandler.messageType, new jconnection.acctmsg.PositionUpdateHandler()); // the positions (38)
		for (rallero.HmdsRequestType scan : new rallero.HmdsRequestType[] { rallero.HmdsRequestType.SCANNER_PARAMETERS, rallero.HmdsRequestType.SCANNER_SUBSCRIPTION }) {
			router.register(scan.subType(), app.getScannerManager()); // the scanner's parameters and scan results
		}
		for (jfix.FixNewsType type : new jfix.FixNewsType[] { jfix.FixNewsType.BBSMSG, jfix.FixNewsType.HTMLMSG }) {
			router.register(type.getCode(), app.getNotifications().getBulletins()); // the server's bulletins (35=B)
		}
		router.register(jfix.PresetRequest.MESSAGE_TYPE, new AccountMessageListener() { // the answers to the order preset requests
			@Override
			public boolean isAllowed(int messageType) {
				return messageType == jfix.PresetRequest.MESSAGE_TYPE;
			}

			@Override
			public void onMessage(int messageType, jfix.SessionFixMessage message) {
				app.getPresetService().onMessage(message);
			}
		});
		app.getAccountManager().addListener(new SessionAccount());
		app.register(AccountMessageListener.class, new EventThrottle(router));
		CommandReader commands = new CommandReader();
		commands.setInput(server.getSocket().getInputStream());
		app.register(Connection.class, commands);
		ConnectionHook.add(() -> {
			// a start whose logon was refused never opens its window
			if (session.isConnected()) {
				SwingUtilities.invokeLater(this::openMainWindow);
				app.getPresetService().requestPresetList(); // the presets that the server keeps for the user
			}
		});
		logonReader.start(server);

		StringBuilder logon = new StringBuilder();
		FixWriter.appendField(logon, 35, "A"); // $NON-NLS-1$
		FixWriter.appendField(logon, USER_TAG, user);
		FixWriter.appendField(logon, PASSWORD_TAG, password);
		app.sendRequest(new FixTextMessage(logon.toString()));
	}

	/**
	 * The server took the logon: the logon reader stops after this message, and the logon goes on
	 * off the reader's thread.
	 */
	@Override
	public void onLogin(SessionFixMessage message) {
		logonReader.interrupt();
		// the login is the live user's own; the stand-in keeps no layout for it
		LoginSession login = app.lookup(LoginManager.class).getSession();
		login.onLoggedIn(message.getField(USER_TAG), login.getLoginName(), true, false);
		// what the user may use, before the menus are built
		java.util.List<String> permissions = message.getFields().getStrings(PERMISSION_TAG);
		app.getSessionService().setFeatures(permissions == null ? java.util.Collections.<String>emptyList() : permissions);
		for (String name : permissions == null ? java.util.Collections.<String>emptyList() : permissions) {
			// a granted feature of the feature selector's keys (FeatureFlags) is on: its menu items show
			feature.selector.FeatureKey key = feature.selector.FeatureKey.forName(name);
			if (key != null) {
				app.getFeatureManager().registry().getFeature(key).setEnabled(true);
			}
		}
		for (ClientApp.Flag flag : PERMISSION_FLAGS) {
			app.setFlag(flag, permissions != null && permissions.contains(flag.name()));
		}
		// the farm's challenge is answered with the session token that the logon answer handed out
		String token = message.getField(SESSION_TOKEN_TAG);
		long sessionToken = token == null ? 0 : Long.parseLong(token.trim());
		app.register(FarmLogin.class, new FarmLogin(password, sessionToken));
		farmOptions.reset();
		farmOptions.setToken(sessionToken);
		farmOptions.apply();
		farmAuthenticator = new FarmAuthenticator(login, new ServiceRequest(MARKET_DATA_FARM), ServiceType.MARKET_DATA, server,
				null, token, farmOptions, null, false, null, null, null, new java.util.concurrent.atomic.AtomicBoolean(), Log.getAppTitle());
		app.runInBackground(new LogonRetryTask(app, new SessionMessage(message), message, SessionMgr$LogonType.NORMAL));
	}

	@Override
	public void onUserMessage(int sessionId, String data) {
		app.processMessage(data);
	}

	/**
	 * The server refused the logon: the user is told why, and the program ends. A reject that names
	 * another message than the logon (372) refuses that message only.
	 */
	@Override
	public void onReject(int sessionId, FixMessageEvent event) {
		String text = event.getMessage().getField(TEXT_TAG);
		String refused = event.getMessage().getField(REFUSED_TYPE_TAG);
		if (refused != null && !refused.isEmpty() && !"A".equals(refused)) {
			Log.warning("Message " + refused + " refused: " + text); // $NON-NLS-1$
			return;
		}
		Log.error("Logon refused: " + text); // $NON-NLS-1$
		fail(text);
		logonReader.interrupt();
	}

	/** Tells the user why the program cannot go on, and ends it. */
	private void fail(String text) {
		SwingUtilities.invokeLater(() -> {
			Log.showError(null, text);
			end.accept(1);
		});
		app.shutdown();
		server.close();
	}

	/**
	 * The main frame, on the event thread once the logon is through: the tab book with its status
	 * bar, where the welcome opens the first workspace. Closing it saves the settings and ends the
	 * program.
	 */
	private void openMainWindow() {
		MainFrame frame = new MainFrame(Log.getAppTitle() + " - " + app.getUserName()); // $NON-NLS-1$
		// the welcome lies over the tab book until the first workspace is there
		frame.setGlassPane(new WelcomePanel());
		frame.getGlassPane().setVisible(true);
		frame.getContentPane().add(new jclient.status.StatusPanel(), BorderLayout.SOUTH);
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				app.lookup(MenuRegistry.class).onClose();
				if (app.getSettings().isLoaded()) { // a close before the welcome's workspace is in keeps the saved settings: a first run stays one
					new SaveSettingsTask(app, app.getWorkspace().getWindowsSettings(), session.getId()).run();
				}
				frame.dispose();
				app.shutdown();
				closeConnection();
				end.accept(0);
			}
		});
		app.register(MainFrame.class, frame);
		app.register(jclient.page.PageActionHandler.class, new jclient.page.ActionHandler()); // the page actions act on the window and page in focus
		app.getTabManager().getRootBook().put("main", frame); // $NON-NLS-1$
		installMenuBar(frame);
		frame.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
		frame.setVisible(true);
		app.getConfigs().getTraderConfigs().getDailyLineupConfig().checkAutoStart(); // the lineup opens by itself where its settings say so
		app.getWelcome().openWorkspace(app.getSettings(), this::loadWorkspace, false);
	}

	/**
	 * The main window's menu bar: the top-level menu, which the start builds (its constructor takes
	 * the applet and the menu context) and which registers itself with the menu registry when
	 * attached, then the registry's menus. The menus are told of the logon, and of the close.
	 */
	private void installMenuBar(MainFrame frame) {
		MenuRegistry menus = new MenuRegistry(MENUS, frame, MenubarType.MAIN);
		app.register(MenuRegistry.class, menus);
		MenuContext context = new MenuContext(MenubarType.MAIN);
		// the main bar takes no window items: the items it shows of the window are its tabs
		context.put(RefreshableItems.class, frame::refreshTabs);
		TopLevelMenu top = new TopLevelMenu(new ClientApplet(), context);
		top.initialize();
		Disposables disposables = new Disposables();
		top.attach(disposables);
		JMenuBar bar = new JMenuBar();
		bar.add(top);
		for (JMenu menu : menus.buildMenus(MenubarType.MAIN.name())) {
			bar.add(menu);
		}
		// the hotkey menu of the trading mode, built for the main frame; the registry tells it of
		// the logon and the close
		TradingHotkeyMenu trading = new TradingHotkeyMenu();
		trading.initialize();
		menus.register(trading);
		bar.add(trading);
		// its sibling of the financial data mode; each shows only in its own mode
		FinancialDataHotkeyMenu financialData = new FinancialDataHotkeyMenu();
		financialData.initialize();
		menus.register(financialData);
		bar.add(financialData);
		menus.register(disposables);
		bar.add(javax.swing.Box.createHorizontalGlue());
		// "AA": the font size popup, in the menus' text colour (its own style is white, for a dark bar)
		bar.add(new feature.font.ui.FontSizeAdjustmentButton(new feature.font.ui.FontButtonStyle().withColor(javax.swing.UIManager.getColor("Menu.foreground"))));
		feature.search.ui.SearchPanel search = new feature.search.ui.SearchPanel(bar); // the in-app search, at the bar's right end
		search.setPreferredSize(new java.awt.Dimension(250, search.getPreferredSize().height));
		search.setMaximumSize(search.getPreferredSize());
		bar.add(search);
		frame.setJMenuBar(bar);
		menus.onHandleNormalLogon();
	}

	/** The welcome's workspace stands: its windows are restored, and the welcome goes. */
	private void loadWorkspace() {
		new trader.workspace.WorkspaceOpener(app.getWorkspace(), 0).run();
		new WelcomeDismissTask(app).run();
	}

	private void closeConnection() {
		Connection commands = app.lookup(Connection.class);
		if (commands != null) {
			commands.interrupt();
		}
		server.close();
	}

	/**
	 * The account that the server named for the session (ClientApp.getAccountRecord): the record of
	 * the first account that it added, registered once that account is there.
	 */
	private final class SessionAccount extends AccountEventAdapter
	{
		@Override
		public void onStatusUpdate(StatusEvent event) {
			if (app.getAccountRecord() == null) {
				app.register(AccountRecord.class, app.getSessionService().getAccount(app.getDefaultAccount().getAccountCode()));
			}
		}
	}

	/**
	 * Reads the server's messages once the logon is through: it goes on where the logon reader
	 * stopped, on the same bytes, and hands each message to the application.
	 */
	private final class CommandReader extends FixMessageReader
	{
		CommandReader() {
			super(READER_ID, "CommandRouter", packet); // $NON-NLS-1$
		}

		@Override
		public void run() {
			try {
				logonReader.join();
			} catch (InterruptedException e) {
				return;
			}
			// the messages that came with the logon answer
			readLoop();
			super.run();
		}

		@Override
		public void handleFix(SessionFixMessage msg, int offset) {
			// logged as the logon reader logs what it reads
			session.logMessage("fix_in", Session.now(), "CR: ", msg.getText()); // $NON-NLS-1$ // $NON-NLS-2$
			app.processMessage(msg.getText());
		}

		@Override
		public void handleRaw(byte[] buf, int offset, int len) {
			Log.detail("Out-of-band message of " + len + " bytes not handled"); // $NON-NLS-1$
		}

		/** An authentication frame: 35=type at the header, then the payload, to the farm's authenticator. */
		@Override
		public void handleFixAt(SessionFixMessage msg, int hdr_offset, int msg_offset) {
			FarmAuthenticator farm = farmAuthenticator;
			if (farm == null) {
				Log.detail("Authentication message before the logon not handled"); // $NON-NLS-1$
				return;
			}
			byte[] payload = new byte[msg_offset];
			System.arraycopy(msg.getBuffer(), hdr_offset + 5, payload, 0, msg_offset);
			String type = new String(msg.getBuffer(), hdr_offset + 3, 1);
			farm.processRaw(msg.getHeader(), msg_offset, payload, type);
		}

		@Override
		protected void onClosed(IOException e) {
			super.onClosed(e);
			session.setConnected(false);
			ClientApp.setConnected(app, false);
		}
	}
	/**
	 * Reads the settings that the last close saved (SaveSettingsTask) from the workspace file, as
	 * the settings download reads a settings file; with none, the welcome sets up the first
	 * workspace.
	 */
	private static void readSettings(belvalio.Settings settings) {
		java.io.File saved = new java.io.File(belvalio.Settings.getWorkspaceFile());
		if (saved.exists()) {
			try (java.io.InputStream in = new java.io.FileInputStream(saved)) {
				mivalia.XmlParser.parse(settings, in);
			} catch (IOException e) {
				Log.error("Cannot read the settings " + saved, e); // $NON-NLS-1$
			}
		}
	}

	/**
	 * The parts that the application looks up by type once the cycle compiles: the user's settings,
	 * the window settings, the tab book (which opens the menus' pages) and the factories of its
	 * contents, the fonts, the order presets, the clearing profiles, the welcome, the daily lineup
	 * and the orders.
	 */
	private void registerParts() {
		jcolumn.Column.registerColumns(); // the layouts' columns, known by id before the settings name them
		belvalio.Settings settings = new belvalio.Settings();
		readSettings(settings);
		app.register(belvalio.Settings.class, settings);
		settings.getWorkspaces().applyFontSettings(app);
		belvalio.WindowsSettings windows = new belvalio.WindowsSettings();
		// a new desktop, as a new workspace's (ExerciseManager): laying it out upgrades no older tabs
		windows.setMainWinTabsEnabled(true);
		app.register(belvalio.WindowsSettings.class, windows);
		trader.tab.TabManager tabs = new trader.tab.TabManager();
		app.register(trader.tab.TabManager.class, tabs);
		app.register(trader.tab.TabHost.class, tabs);
		// the pages that the menus and the tool actions open by name: the window manager shows
		// the window registered under that name; the market depth page opens a new depth book
		// the trades page shows the one execution window; the news page, as the other predefined tabs, a main-window tab;
		// the chart page opens a price history chart; the portfolio builder page a strategy control tile
		talrenex.ExecWindowFactory trades = new talrenex.ExecWindowFactory(app);
		app.register(talrenex.ExecWindowFactory.class, trades);
		// after each logon the execution context asks for the day's fills again
		app.addListener(talrenex.ExecContext.getInstance());
		jclient.page.Page.setOpener(page -> {
			if (lannovio.MarketDepthPage.isNamed(page.getName())) {
				lannovio.MarketDepthPage.open(app);
			} else if (jalrotor.AccountPanel.NAME.equals(page.getName())) {
				jalrotor.AccountPanel.open(app);
			} else if (jclient.page.Page.TRADES.getName().equals(page.getName())) {
				trades.show(null);
			} else if (feature.probabilitylab.ProbabilityLabPage.NAME.equals(page.getName())) {
				feature.probabilitylab.ProbabilityLabPage.open(app);
			} else if (trader.qx.QuoteMatrixPanel.TITLES.containsKey(page.getName())) {
				trader.qx.QuoteMatrixPanel.open(app, trader.qx.QuoteMatrixPanel.TITLES.get(page.getName()));
			} else if (feature.pricehistory.ui.TimeSalesPage.NAME.equals(page.getName())) {
				feature.pricehistory.ui.TimeSalesPage.open(app);
			} else if (com.ib.chart.ChartPage.isNamed(page.getName())) {
				com.ib.chart.ChartPage.open(app);
			} else if (feature.pb.ui.tile_control.PortfolioBuilderPage.isNamed(page.getName())) {
				feature.pb.ui.tile_control.PortfolioBuilderPage.open(app);
			} else if (portfolio.PortfolioMainPanel.isNamed(page.getName())) {
				portfolio.PortfolioMainPanel.open(app);
			} else if (feature.bot.ui.BotWindow.NAME.equals(page.getName())) { // its page action shows the assistant's view
				jclient.page.PageActions.named(page.getName()).actionPerformed(new java.awt.event.ActionEvent(app.getMainFrame(), 0, page.getName()));
			} else if (feature.performance.portfolio.PortfolioPerformance.NAME.equals(page.getName())) {
				feature.performance.portfolio.PortfolioPerformance.open(app);
			} else if (scanner.sidecar.SidecarScannerWindow.isNamed(page.getName())) {
				scanner.sidecar.SidecarScannerWindow.open(app);
			} else if (trader.order.OrderPages.isNamed(page.getName())) {
				trader.order.OrderPages.open(app, page.getName());
			} else if (trader.option.OptionPages.isNamed(page.getName())) {
				trader.option.OptionPages.open(app, page.getName());
			} else if (jclient.page.Page.ORDER_PRESETS.getName().equals(page.getName())) {
				feature.configure.order.OrderPresetsPage.open(app);
			} else if (jclient.page.ToolPages.isNamed(page.getName())) {
				jclient.page.ToolPages.open(app, page.getName());
			} else if (page.getName().startsWith("Hotkeys.")) { // the hotkey menus' Hotkeys.MAIN_WINDOW: the settings' hotkeys page
				app.getConfigurator().open(feature.configure.plugins.custom.section.HotkeysConfig.TAG, app.getMainFrame());
			} else {
				tabs.open(page.getName(), null);
			}
		});
		app.register(jclient.page.PageRegistry.class, new jclient.page.OrderMenuPages()); // the order menus' pages (Bracket, Acc Dist) for the selected order
		app.register(trader.tab.TabConstants.class, new trader.tab.TabConstants());
		app.register(feature.font.FontManager.class, new feature.font.FontManager());
		app.getFontManager().trackFontListener(feature.font.FontType.GLOBAL, app::applyFont); // a change of the global font shows in the open windows
		trader.common.factory.AppFactory factories = new trader.common.factory.AppFactory(tabs, windows);
		// the grid windows' content factories (WintabFactory.registerFactories): the calendars'
		factories.setContentFactory(trader.common.factory.AppFactory.MAIN_CONTENT, app.getCalendars());
		factories.setContentFactory(trader.common.factory.AppFactory.SIDE_CONTENT, new feature.calendars.DoubleCalendarFactory());
		factories.setContentFactory(trader.common.factory.AppFactory.EXTRA_CONTENT, new feature.calendars.unified.UnifiedCalendarFactory());
		app.register(trader.common.factory.AppFactory.class, factories);
		jfa.profiles.clearing.ClearingDefaultsList clearing = new jfa.profiles.clearing.ClearingDefaultsList();
		app.register(jfa.profiles.clearing.ClearingDefaultsList.class, clearing);
		app.register(feature.clearing.ClearingManager.class, new feature.clearing.ClearingManager(clearing));
		// the server's presets, before the user's set: its load makes the cash settings, which keep the manager they find
		app.register(jfix.OrderPresetManager.class, new jfix.OrderPresetManager());
		// the user's order presets as the settings kept them (else the built-in set), written back with the settings
		app.register(belvalio.OrderDefaultSet.class, belvalio.OrderDefaultSet.load(new jfix.ActionHandler()));
		settings.addCleanup(() -> settings.setOrderDefaults(app.getOrderDefaultSet().toNode()));
		app.register(feature.welcome.WelcomeLauncher.class, new feature.welcome.WelcomeLauncher(app));
		app.register(feature.lineup.LineupUtil.class, new feature.lineup.LineupUtil(app));
		app.register(feature.fyi.FyiManager.class, (feature.fyi.FyiManager) new feature.fyi.FYIMgrCreator().create("FYIMgr", new java.util.Properties())); // the FYI engine, started
		// the user's orders, which the execution reports update (ClientApp.processMessage)
		app.register(OrdersManager.class, new OrdersManager());
		app.getHistoryManager(); // the orders that complete, from the start (the completed orders pages)
		// the advisor's account groups and allocation profiles, which the order confirmation reads (none until the server lists some)
		app.register(jfa.AllocationSource.class, new jfa.AllocationSource(new jfa.allocations.AllocationParams()));
		// the daily P&L service, which the services know by name and the private hotkeys by class
		app.register(feature.pnl.DailyPnLMgr.class, (feature.pnl.DailyPnLMgr) app.getServices().getService("DailyPnLMgr"));
		// the exchange types of the products, which the diagnostics write
		app.register(jibtypes.ExchangeTypeIndex.class, new jibtypes.ExchangeTypeIndex());
		// the order ticket: the orders that the hotkeys and menus of the windows make open in it;
		// an accepted order (new, or a sent one's changes) that its Transmit cell hands on goes out (TransOrderColumn)
		trader.order.entry.OrderDialogManager tickets = new trader.order.entry.OrderDialogManager();
		app.register(trader.order.entry.OrderDialogManager.class, tickets);
		trader.common.hotkey.HotkeyHandler.DEFAULT.setOrderAction(order -> {
			if (order.isModified()) {
				jclient.popup.OrderMenuActions.replace(order);
			} else {
				tickets.showOrder(order);
			}
		});
		// the main window's hotkeys: the menus', the settings page's and the global keys' (the main frame's handler without a tab)
		app.register(pelbetec.MainWinHotkeyMgr.class, new pelbetec.MainWinHotkeyMgr());
		trader.common.hotkey.HotkeyHandler.DEFAULT.setHotkeyMgr(app.lookup(pelbetec.MainWinHotkeyMgr.class));
	}

}
