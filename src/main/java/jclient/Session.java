package jclient;

import jfix.AccountRecord;
import jfix.SessionService;

/**
 * The trading session of the logged-in user, as the order panels and windows reach it through
 * ClientApp.getSession(): who is logged in, under which account, what kind of account that is
 * (advisor, several accounts) and what the server lets the user choose (accounts, clearing).
 * <p>
 * It is the session service that the login fills (features, accounts) and reads the rest from the
 * application, which holds what the connection layer registers and flags: one session per
 * application.
 */
public class Session extends SessionService implements ClientSession
{
	private final ClientApp app;
	private final feature.pb.data.BacktestingService backtestingService = new feature.pb.data.BacktestingService();

	Session(ClientApp app) {
		this.app = app;
	}

	/**
	 * The id of the connection's session, 0 while there is none.
	 */
	public int id() {
		return app.clientId();
	}

	public int getId() {
		return id();
	}

	public String getUserName() {
		return app.getUserName();
	}

	public String getUsername() {
		return getUserName();
	}

	public String getDisplayName() {
		return app.getDisplayName();
	}

	/**
	 * The session's backtesting service, which caches what was fetched for each template.
	 */
	public feature.pb.data.BacktestingService getBacktestingService() {
		return backtestingService;
	}

	/**
	 * The id of the account that the server named for this session, or null before it did.
	 */
	public String getAccountId() {
		return app.getAccountNumber();
	}

	/**
	 * The code of the account that the server named for this session, or null before it did.
	 */
	public String getAccountName() {
		AccountRecord record = app.getAccountRecord();
		return record == null ? null : record.getAccount();
	}

	/**
	 * The base currency of the session's account, or null before the server named the account.
	 */
	public String baseCurrency() {
		AccountRecord record = app.getAccountRecord();
		return record == null ? null : record.getCurrency();
	}

	/**
	 * Whether the server has sent the details of any account.
	 */
	public boolean hasAccounts() {
		return !app.getAccountDirectory().isEmpty();
	}

	/**
	 * Whether the user trades for clients as an advisor: orders are then allocated to the chosen
	 * account.
	 */
	public boolean isAdvisorAccount() {
		return ClientApp.isAdvisor();
	}

	public boolean isMultiAccount() {
		return ClientApp.isMultiAccount();
	}

	/** Whether the user is an administrator: the application's admin flag. */
	public boolean isAdmin() {
		return ClientApp.isAdmin();
	}

	/** Whether the user logged in as a guest, with no account of his own (the server's flag). */
	public boolean isGuest() {
		return ClientApp.hasFlag(ClientApp.Flag.GUEST);
	}

	/**
	 * Whether the code stands for the session's current account without naming it: an empty code,
	 * as an AccountSpec without an account code is the current one.
	 */
	public boolean isCurrentAccount(String account) {
		return account == null || account.isEmpty();
	}

	/**
	 * Whether the code is the user's primary (master) account while another account is the
	 * session's current one: its models are the ones of the current account.
	 */
	public boolean isPrimaryAccount(String account) {
		return account != null && !account.equals(getAccountId())
				&& account.equals(app.getAccountManager().getMasterAccount());
	}

	/** The spec of the user's default account. */
	public jalrotor.def.AccountSpec getDefaultSpec() {
		return app.getDefaultAccount();
	}

	/**
	 * The model values that the details of the user's default account cache, by model id; null
	 * while the server has sent no details.
	 */
	public jfix.AccountDetails getModelCache() {
		return app.getDefaultAccountDetails();
	}

	public boolean isAccountSelectorEnabled() {
		return ClientApp.isAccountSelectorEnabled();
	}

	public boolean isClearingSelectorEnabled() {
		return ClientApp.isClearingEnabled();
	}

	/**
	 * Whether the clearing of orders is fixed by the server: an order then carries a clearing only
	 * when it names one itself.
	 */
	public boolean isRestrictedClearing() {
		return ClientApp.isClearingLocked();
	}

	public boolean isRestricted() {
		return ClientApp.isRestricted();
	}

	/** Whether the session started quietly, showing no windows of its own accord. */
	public boolean isQuietStart() {
		return ClientApp.isSilent();
	}

	/** The features the session may use, as the application's feature manager switches them. */
	public feature.selector.FeatureManager getFeatures() {
		return ClientApp.getInstance().getFeatures();
	}

	public boolean isLimited() {
		return ClientApp.isLimited();
	}

	public boolean isLocalOnly() {
		return ClientApp.isLocalOnly();
	}

	public void setSimulated(boolean simulated) {
		app.setSimulated(simulated);
	}

	/**
	 * True while the connection to the server is up; the application and its session share this
	 * state.
	 */
	@Override
	public boolean isConnected() {
		return app.isConnected();
	}

	@Override
	public void setConnected(boolean connected) {
		ClientApp.setConnected(app, connected);
	}

	/**
	 * The account window of this session, or null while none is open.
	 */
	public jalrotor.AccountPanel getPanel() {
		return app.lookup(jalrotor.AccountPanel.class);
	}

	/** The user's settings of the session's application. */
	public belvalio.Settings getSettings() {
		return app.getSettings();
	}

	/** The saved configuration of the window of the name, which holds its contents by class. */
	public belvalio.WindowConfiguration getContent(String windowName) {
		return getSettings().getWindowSettings(windowName);
	}

	/** The logged-in user, whom the session stands for (as ClientApp.getUser() hands it out). */
	public Session getUser() {
		return this;
	}

	/** The logged-in user's name. */
	public String getName() {
		return getUserName();
	}

	/** A session is valid while it is connected to the server. */
	public boolean isValid() {
		return isConnected();
	}

	private final DataCheck dataCheck = new DataCheck();

	/** The check the order rows consult before they transmit. */
	public DataCheck getDataCheck() {
		return dataCheck;
	}

	private final feature.fx.FxMarket market = new feature.fx.FxMarket();

	/** The session's market as the FX cells see it: the quote settings. */
	public feature.fx.FxMarket getMarket() {
		return market;
	}

	/** What the user may open of the account portal (the services' browser launcher tells). */
	public feature.ssoserver.BrowserLauncher getAccess() {
		return app.getServices().browserLauncher();
	}

	private volatile int index;

	/** The position of the message being sent within its batch (a model's transfers). */
	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	// (privatehk) the simulator of the session and its options
	private final Simulator simulator = new Simulator();

	public Simulator getSimulator() {
		return simulator;
	}

	/** The session's simulator: whether its options are on, and whether they are forced on. */
	public static class Simulator {
		private final Options options = new Options();

		public Options getOptions() {
			return options;
		}

		public static class Options {
			private volatile boolean enabled;
			private volatile boolean forced;

			public boolean isEnabled() {
				return enabled;
			}

			public void setEnabled(boolean enabled) {
				this.enabled = enabled;
			}

			public boolean isForced() {
				return forced;
			}

			public void setForced(boolean forced) {
				this.forced = forced;
			}
		}
	}

	/** The user's settings, as the system settings read the session's preferences. */
	public belvalio.Settings getPreferences() {
		return getSettings();
	}

	/** The version of the running program, as settings written by older versions are compared to it. */
	public jutils.VersionInfo getVersionInfo() {
		return new jutils.VersionInfo(belvalio.JtsVersion.BUILDANDREV);
	}

	/** The accounts of the session. */
	public jalrotor.AccountManager getAccounts() {
		return ClientApp.getInstance().getAccounts();
	}

	// (rapid) the combo requests of the rapid order entry: it parses a typed combo key into a spec
	// and asks the server for the definition of the spec's combo
	private final jalrorio.ComboRequester comboRequester = new jalrorio.ComboRequester();

	public jalrorio.ComboRequester getComboRequester() {
		return comboRequester;
	}

	public jalrorio.ComboRequester getComboParser() {
		return comboRequester;
	}

	/** Asks the server for the definitions of the contract that the request names. */
	public void requestContract(jfix.ContractRequest request, RequestCallback callback) {
		jfix.FixContract contract = request instanceof jfix.FixContract ? (jfix.FixContract) request
				: new ContractReference(request.getSymbol(), request.getExchange(), null, 0);
		app.contractRequests().requestDetails(contract, callback);
	}

	/** The clearing side of the session (the profiles' default clearings, the clearing defaults); made once. */
	public feature.clearing.ClearingManager getClearingConfig() {
		feature.clearing.ClearingManager clearing = app.clearingManager();
		if (clearing == null) {
			clearing = new feature.clearing.ClearingManager(new jfa.profiles.clearing.ClearingDefaultsList());
			app.register(feature.clearing.ClearingManager.class, clearing);
		}
		return clearing;
	}

	public InstrumentConverter getInstrumentFactory() {
		return app.getInstrumentFactory();
	}

	public trader.order.OrderService getOrderManager() {
		return app.getOrderService();
	}
}
