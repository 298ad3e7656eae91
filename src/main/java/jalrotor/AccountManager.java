package jalrotor;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jfa.groups.ListOfAccts;

import jfix.AccountDetails;
import jfix.AccountRecord;
import jfix.FixDimensionRequest$RequestType;
import jfix.FixAccountAdditionResponse;

import jutils.Log;

import trader.common.tag.TagType;

/**
 * The accounts that the server added to the session (account message 188, through
 * AccountAdditionHandler), in the order it sent them: the first is the default account. Account
 * listeners get a StatusEvent whenever the accounts change.
 */
public class AccountManager
{
	private final Map<String, AccountRecord> accounts = Collections.synchronizedMap(new LinkedHashMap<String, AccountRecord>());
	/**
	 * Copy-on-write lets fireAccountsChanged iterate while listeners are added or removed.
	 */
	private final List<AccountEventSink> listeners = new CopyOnWriteArrayList<>();
	/** The account selected in the windows; null until one is. */
	private volatile AccountSpec selected;

	protected ClientApp getSession() {
		return ClientApp.getInstance();
	}

	/**
	 * Keeps the account of a response (already registered with the session service) and tells the
	 * listeners on the event thread. A failed response adds nothing.
	 */
	public void handle(FixAccountAdditionResponse response) {
		AccountRecord account = response.getAccount();
		if (response.isFailed() || account == null) {
			Log.warn("Account not added: " + response);
			return;
		}
		accounts.put(account.getAccount(), account);
		fireAccountsChanged(true);
	}

	public void addListener(AccountEventSink listener) {
		listeners.add(listener);
	}

	public void removeListener(AccountEventSink listener) {
		listeners.remove(listener);
	}

	/** The account listeners; adding to or removing from the list adds or removes a listener. */
	public List<AccountEventSink> getListeners() {
		return listeners;
	}

	/**
	 * Sends every account listener a StatusEvent: at once, or posted to the event thread when
	 * later is true (the server's reader thread calls with true).
	 */
	public void fireAccountsChanged(boolean later) {
		if (later && !SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(() -> fireAccountsChanged(false));
			return;
		}
		final StatusEvent event = new StatusEvent(this);
		for (AccountEventSink listener : listeners) {
			listener.onStatusUpdate(event);
		}
	}

	/**
	 * Tells the account listeners, on the event thread, that a model request changed the models of
	 * the account (member: the account that the answer names first, or null).
	 */
	public void fireModelChanged(final AccountSpec spec, final FixDimensionRequest$RequestType type, final String member) {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(() -> fireModelChanged(spec, type, member));
			return;
		}
		for (AccountEventSink listener : listeners) {
			listener.onDimensionRequest(spec, type, member);
		}
	}

	/** The latest value of each key of each account, as fireValue told it. */
	private final Map<String, KeyValuePair> values = new java.util.concurrent.ConcurrentHashMap<>();

	/** Keeps an account value that the server sent and tells the account listeners (notifyOrder). */
	public void fireValue(KeyValuePair value) {
		values.put(value.getAccountSpec() + "/" + value.getFirstKey(), value);
		for (AccountEventSink listener : listeners) {
			listener.notifyOrder(value, false);
		}
	}

	/** The latest values of the account, one a key. */
	public KeyValuePair[] valuesOf(AccountSpec spec) {
		List<KeyValuePair> own = new ArrayList<>();
		for (KeyValuePair value : values.values()) {
			if (value.getAccountSpec() != null && value.getAccountSpec().equals(spec)) {
				own.add(value);
			}
		}
		return own.toArray(new KeyValuePair[own.size()]);
	}

	public boolean isLoggedIn() {
		return getSession().getSessionService().isActive();
	}

	/** The spec that names every account of the user. */
	public AccountSpec getAllAccounts() {
		return AccountSpec.ALL;
	}

	/**
	 * The first account the server added, or AccountSpec.NONE before it added any.
	 */
	public AccountSpec getDefaultAccount() {
		synchronized (accounts) {
			return accounts.isEmpty() ? AccountSpec.NONE : new AccountSpec(accounts.keySet().iterator().next());
		}
	}

	/**
	 * The account the windows work in: the one last selected, else the default account.
	 */
	public AccountSpec getCurrentAccount() {
		AccountSpec spec = selected;
		return spec != null ? spec : getDefaultAccount();
	}

	/** Makes the spec the account the windows work in, and tells the account listeners. */
	public void select(AccountSpec spec) {
		selected = spec;
		fireAccountsChanged(true);
	}

	/** As ClientApp.selectAccount. */
	public void select(AccountSpec spec, boolean pickedByHand) {
		getSession().selectAccount(spec, pickedByHand);
	}

	/** Whether the session is an FA or IBroker master's (an advisor's). */
	public boolean isFaIBroker() {
		return ClientApp.isAdvisor();
	}

	public AccountSpec getSelectedAccount() {
		return getCurrentAccount();
	}

	/**
	 * The account codes that a code stands for: every account for null or "All", the account
	 * itself for an added account, else none (an unknown group).
	 */
	public List<String> getAccountCodes(String group) {
		synchronized (accounts) {
			if (group == null || AccountSpec.ALL_CODE.equalsIgnoreCase(group)) {
				return new ArrayList<>(accounts.keySet());
			}
			return accounts.containsKey(group) ? Collections.singletonList(group) : Collections.<String>emptyList();
		}
	}

	public List<String> getAccountsFor(String accountCode) {
		return getAccountCodes(accountCode);
	}

	/** Every account the server added, as an account list. */
	public ListOfAccts getAccountList() {
		return getAccountList(null);
	}

	/** The account codes that a code stands for (see getAccountCodes), as an account list. */
	public ListOfAccts getAccountList(String accountCode) {
		return new ListOfAccts(getAccountCodes(accountCode));
	}

	/** The advisor's master account: the first account the server added, or null before any. */
	public String getMasterAccount() {
		return getDefaultAccount().getAccount();
	}

	/** The account the windows work in (getCurrentAccount). */
	public AccountSpec currentAccount() {
		return getCurrentAccount();
	}

	/** Whether the user is an advisor, whose accounts the orders may allocate to. */
	public boolean isAdvisor() {
		return ClientApp.isAdvisor();
	}

	/** The models of the accounts (getModels). */
	public jalrotor.models.AccountModelManager modelManager() {
		return getModels();
	}

	/** The advisor's group that the windows work in; null when the selected account is no group. */
	public jfa.groups.Group getSelectedGroup() {
		AccountSpec spec = getCurrentAccount();
		jfa.AllocationSource groups = getSession().getAllocations();
		return spec.isGroup() && groups != null ? groups.getGroup(spec.getGroupName()) : null;
	}

	/** The positions of the accounts at IB: the IB portfolio. */
	public brokerage.PortfolioView getPositions() {
		return PortfolioType.IB.portfolio();
	}

	/** Writes the accounts that the server added, and the selected one, to a diagnostics dump. */
	public void dump(twslaunch.jutils.MessageWriter writer) {
		writer.write("Accounts: " + getNames());
		writer.write("Selected account: " + getCurrentAccount());
	}

	/** Whether the server added the account of the spec. */
	public boolean contains(AccountSpec spec) {
		return spec != null && spec.getAccount() != null && accounts.containsKey(spec.getAccount());
	}

	/** The codes of every account the server added, in the order it sent them. */
	public List<String> getNames() {
		return getAccountCodes(null);
	}

	/**
	 * True for the name under which settings keep the default proxy group: the tag's key, which
	 * the shown text translates.
	 */
	public boolean isDefaultProxy(String name) {
		return TagType.DEFAULT_PROXY.getKey().equals(name);
	}

	/**
	 * The details that the server sent for the account, or null while it sent none.
	 */
	public AccountDetails find(String accountCode) {
		return getSession().getAccountDetails(accountCode);
	}

	public AccountDetails getAccountData(String accountCode) {
		return find(accountCode);
	}

	public List<String> getAccountNames() {
		return getNames();
	}

	/** Whether the user's accounts are restricted by the server. */
	/** Whether the code names no single real account (an account set such as All, or none). */
	public boolean isRestricted(String accountCode) {
		return AccountRecord.isExcluded(accountCode);
	}

	public boolean isRestricted() {
		return ClientApp.isRestricted();
	}

	public boolean isReadOnly() {
		return ClientApp.isReadOnlyMode();
	}

	/**
	 * Read by the trading section: true for a read-only session, which cannot trade, so the section
	 * that shows what is available for trading hides (TradingSection.refreshView).
	 */
	public boolean isAvailableFundsVisible() {
		return isReadOnly();
	}

	/** The label the account's details give it, else the code itself. */
	public String aliasFor(String accountCode) {
		AccountDetails details = accountCode == null ? null : find(accountCode);
		return details != null ? details.displayName() : accountCode;
	}

	/** Whether the user has one account only. */
	public boolean isSingleAccount() {
		return !ClientApp.isMultiAccount();
	}

	public boolean isSingleAccountMode() {
		return isSingleAccount();
	}

	/** Whether executions are valued at their account's average cost (the logon sets it). */
	public boolean isAveraging() {
		return ClientApp.hasFlag(ClientApp.Flag.AVERAGING);
	}

	/** Whether the selected account stands for all accounts. */
	public boolean isAllSelected() {
		return getSelectedAccount().isAllAccounts();
	}

	/** Whether the code names a sub-account of one of the accounts, as their details list them. */
	public boolean isSubAccount(String accountCode) {
		for (String account : getNames()) {
			AccountDetails details = find(account);
			if (details != null && details.getSubAccounts().contains(accountCode)) {
				return true;
			}
		}
		return false;
	}

	/** The codes of every account the server added, in the order it sent them. */
	public String[] getAccounts() {
		List<String> names = getNames();
		return names.toArray(new String[names.size()]);
	}

	/** The sub-accounts that the account's details list; empty before they arrive. */
	public List<String> getSubAccounts(String accountCode) {
		AccountDetails details = find(accountCode);
		return details == null ? Collections.<String>emptyList() : details.getSubAccounts();
	}

	/** Whether the details of any of the accounts list sub-accounts. */
	public boolean hasSubAccounts() {
		for (String account : getNames()) {
			AccountDetails details = find(account);
			if (details != null && !details.getSubAccounts().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/** Whether the details of any of the accounts list linked accounts. */
	public boolean hasLinkedAccounts() {
		for (String account : getNames()) {
			AccountDetails details = find(account);
			if (details != null && !details.getLinkedAccounts().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/** Whether the code names an account that one of the accounts' details lists as linked. */
	public boolean isLinked(String accountCode) {
		for (String account : getNames()) {
			AccountDetails details = find(account);
			if (details != null && details.getLinkedAccounts().contains(accountCode)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The accounts that the details of the spec's account list as linked; with wholeGroup, those of
	 * every account that the spec stands for (a group or All).
	 */
	public List<String> linkedAccounts(AccountSpec spec, boolean wholeGroup) {
		String code = spec == null ? null : spec.getAccountCode();
		List<String> owners = wholeGroup ? getAccountCodes(code) : code == null ? Collections.<String>emptyList() : Collections.singletonList(code);
		List<String> linked = new ArrayList<>();
		for (String account : owners) {
			AccountDetails details = find(account);
			if (details != null) {
				linked.addAll(details.getLinkedAccounts());
			}
		}
		return linked;
	}

	/** The accounts as they stand now; accounts added later do not change it. */
	public Snapshot getSnapshot() {
		return new Snapshot(getNames());
	}

	/** The codes of the accounts at one moment, in the order the server sent them. */
	public static final class Snapshot {
		private final List<String> accountNames;

		Snapshot(List<String> accountNames) {
			this.accountNames = Collections.unmodifiableList(new ArrayList<String>(accountNames));
		}

		public List<String> getAccountNames() {
			return accountNames;
		}
	}

	// the activity monitor's account and position listeners
	private final List<AccountEventSink> positionListeners = new CopyOnWriteArrayList<>();
	private final javax.swing.event.ChangeListener cashForwarder = e -> {
		for (PortfolioCashPosition cash : PortfolioType.IB.currencyPositionMap().values()) {
			for (AccountEventSink listener : positionListeners) {
				listener.notifyPosition(cash);
			}
		}
	};
	private boolean cashForwarding;

	public void addAccountListener(trader.common.data.AccountDataListener listener) {
		addListener(listener);
	}

	public void removeAccountListener(trader.common.data.AccountDataListener listener) {
		removeListener(listener);
	}

	/** The listener gets each cash position of the IB portfolio whenever the cash changes. */
	public synchronized void addPositionListener(trader.common.data.AccountDataListener listener) {
		positionListeners.add(listener);
		if (!cashForwarding) {
			cashForwarding = true;
			PortfolioType.IB.portfolio().addCashListener(cashForwarder);
		}
	}

	public void removePositionListener(trader.common.data.AccountDataListener listener) {
		positionListeners.remove(listener);
	}

	/** Whether the trading summary of the current account is there. */
	public boolean isSummaryAvailable() {
		return jtable.row.AccountSummaryLookup.find(getCurrentAccount()) != null;
	}

	/** Has the account listeners read the accounts anew. */
	public void reset() {
		fireAccountsChanged(true);
	}

	/** The account the windows work in, as the FIX account it stands for; null without one. */
	public jfix.Account current() {
		AccountSpec spec = getCurrentAccount();
		return spec == null ? null : new jfix.Account(spec.getId(), spec.getName());
	}

	/** Whether the server added more than one account. */
	public boolean isMultiAccount() {
		return getNames().size() > 1;
	}

	public AccountSpec getAccountSpec() {
		return getCurrentAccount();
	}

	/** The models of the accounts. */
	public jalrotor.models.AccountModelManager getModels() {
		return getSession().modelManager();
	}

	/** Asks the server for the data of the account (user message AD); false when it could not be sent. */
	public boolean requestAccount(String account) {
		return getSession().send(new jfix.AccountDataRequest(account));
	}

	/** The codes of the accounts the server added, as getNames gives them. */
	public List<String> getAccountIds() {
		return getNames();
	}

	/** The records of the accounts by account code: the record of the session's account. */
	public java.util.Map<String, jfix.AccountRecord> getAccountMap() {
		jfix.AccountRecord record = getSession().getAccountRecord();
		return record == null ? Collections.<String, jfix.AccountRecord>emptyMap() : Collections.singletonMap(record.getAccount(), record);
	}

	// what the accounts' user may do, as the session's permissions say
	public jclient.TradingPermissions getPermissions() { return jclient.ClientApp.getInstance().getPermissions(); }

	/** The account window's settings of the user. */
	public belvalio.AccountSettings accountSettings() {
		jclient.ClientApp app = jclient.ClientApp.getInstance();
		return app != null && app.getSettings() != null ? app.getSettings().getAccountSettings() : new belvalio.AccountSettings();
	}

	/** The name the current account is shown under. */
	public String displayName() {
		AccountSpec current = getCurrentAccount();
		return current == null ? "" : aliasFor(current.getAccountCode());
	}

	/** The portfolios of the session's accounts. */
	public PortfolioRegistry portfolioRegistry() {
		return m_portfolioRegistry;
	}

	/** Whether the account window shows its header (the primary button). */
	public boolean isHeaderShown() {
		return m_headerShown;
	}

	public void setHeaderShown(boolean shown) {
		m_headerShown = shown;
	}

	/** Whether the row's currency balance can be closed. */
	public boolean canClose(MarketValueRow row) {
		jclient.ClientApp app = jclient.ClientApp.getInstance();
		return row instanceof PortfolioCashPosition && app != null && app.clientConfig() != null
				&& app.clientConfig().canClose((PortfolioCashPosition) row);
	}

	private final PortfolioRegistry m_portfolioRegistry = new PortfolioRegistry();
	private volatile boolean m_headerShown;

	/** Whether the account wants a note on each edit of its risk portfolio (a basket import); off until set. */
	private volatile boolean noteRequired;

	public boolean isNoteRequired() {
		return noteRequired;
	}

	public void setNoteRequired(boolean noteRequired) {
		this.noteRequired = noteRequired;
	}

	/** The names of the models by their partition id (PartitionDumpAction). */
	public feature.partitions.PartitionManager getModelNames() {
		return feature.partitions.PartitionManager.getInstance();
	}

	/** (diag) The open portfolio page of the accounts; null when none is open. */
	public portfolio.PortfolioManager getPortfolioManager() {
		trader.tab.TabManager tabs = jclient.ClientApp.getInstance().getTabManager();
		return tabs == null ? null : tabs.find(true, null);
	}

	// (blot2) the balances a P&L percentage is taken of
	/** The values known of the account: its trading summary as the portfolio keeps it. */
	public trader.cache.AccountData getAccountData(AccountSpec spec) {
		return new trader.cache.AccountData(jtable.row.AccountSummaryLookup.find(spec));
	}

	/** The sum of the balances (net liquidation values) of the accounts with a summary; Double.MAX_VALUE for none. */
	public double getTotalBalance() {
		double total = 0;
		boolean found = false;
		for (brokerage.AccountSummary summary : jtable.row.AccountSummaryLookup.summaries().values()) {
			double balance = summary.getNetLiquidation();
			if (jutils.Log.isValid(balance)) {
				total += balance;
				found = true;
			}
		}
		return found ? total : Double.MAX_VALUE;
	}
}
