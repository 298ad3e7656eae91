package jalrotor.def;

import java.util.Objects;

/**
 * Names what an account view or an order is about: an account code, and optionally a model (a
 * sleeve of the account, "Core" for the part outside every model). The code may also name a group
 * of accounts or "All". Specs are equal when code and model are equal, ignoring case, and sort by
 * code, then model, the account itself first.
 */
public class AccountSpec implements Comparable<AccountSpec>
{
	public static final String ALL_CODE = "All";
	public static final String CORE_MODEL = "Core";

	/** Every account of the user. */
	public static final AccountSpec ALL = new AccountSpec(ALL_CODE);
	/** The summary line over the accounts shown. */
	public static final AccountSpec SUMMARY = new AccountSpec("Summary");
	/** No account chosen yet: the views then show the default account. */
	public static final AccountSpec DEFAULT = new AccountSpec("");
	/** No account at all. */
	public static final AccountSpec NONE = new AccountSpec(null);
	public static final AccountSpec EMPTY = NONE;

	private final String account;
	private final String model;
	/** The account's share of a trade: its size, and whether it is bought (long). */
	private final double size;
	private final boolean isLong;

	public AccountSpec(String account)
	{
		this(account, null);
	}

	public AccountSpec(String account, String model)
	{
		this(account, model, 0, true);
	}

	private AccountSpec(String account, String model, double size, boolean isLong)
	{
		this.account = account == null ? null : account.trim();
		this.model = model == null || model.trim().isEmpty() ? null : model.trim();
		this.size = size;
		this.isLong = isLong;
	}

	/**
	 * The same account with its share of a trade; equal to this spec (the share is not compared).
	 */
	public AccountSpec withShare(double size, boolean isLong)
	{
		return isNull(this) ? this : new AccountSpec(account, model, size, isLong);
	}

	/** The size of the account's share of a trade; 0 for a spec without one. */
	public double getSize()
	{
		return size;
	}

	/** Whether the account's share of a trade is long (bought). */
	public boolean isLong()
	{
		return isLong;
	}

	public static boolean isNull(AccountSpec spec)
	{
		return spec == null || spec == NONE;
	}

	public static boolean isEmpty(AccountSpec spec)
	{
		return isNull(spec) || !spec.hasAccountCode();
	}

	public static boolean isUnset(AccountSpec spec)
	{
		return isEmpty(spec) || spec == DEFAULT;
	}

	public static boolean isUndefined(AccountSpec spec)
	{
		return isUnset(spec);
	}

	public static boolean isDefault(AccountSpec spec)
	{
		return spec == DEFAULT;
	}

	/** More than one account: All or a group. */
	public static boolean isMulti(AccountSpec spec)
	{
		return spec != null && spec.isAggregate();
	}

	/** Whether the spec addresses no single real account (isRestricted); false for null. */
	public static boolean isRestricted(AccountSpec spec)
	{
		return spec != null && spec.isRestricted();
	}

	/** The specs of the money master and wealth manager accounts, which orders flag as such. */
	public static boolean isSpecial(AccountSpec spec)
	{
		return spec instanceof MoneyMasterPTAAccountSpec || spec instanceof WealthManagerPTAAccountSpec;
	}

	/** Whether this spec names an account an advisor allocates from (isAdvisorAccount of its code). */
	public boolean isAdvisor()
	{
		return isAdvisorAccount(account);
	}

	/** Advisors allocate from codes of accounts they manage: an account code, not a group. */
	public static boolean isAdvisorAccount(String account)
	{
		return isAccountCode(account);
	}

	/** The code of a real account: one to three letters and then digits, like U1234567 or DU12345. */
	private static boolean isAccountCode(String code)
	{
		return code != null && code.matches("[A-Za-z]{1,3}\\d+");
	}

	public static String formatLabel(String label)
	{
		return label == null ? "" : label.trim();
	}

	public static String displayName(String id)
	{
		return ALL_CODE.equalsIgnoreCase(id) ? ALL_CODE : formatLabel(id);
	}

	/** A currency code as the views show it: trimmed and in capitals, empty for none. */
	public static String displayCurrency(String code)
	{
		return code == null ? "" : code.trim().toUpperCase(java.util.Locale.ROOT);
	}

	public String getAccount()       { return account; }
	public String getAccountId()     { return account; }

	/** The spec that an account source stands for: the spec itself. */
	public AccountSpec getSpec()      { return this; }
	public String getAccountCode()   { return account; }
	public String getAccountKey()    { return account; }
	public String getCode()          { return account; }
	public String getId()            { return account; }
	public String account()          { return account; }
	public String accountId()        { return account; }
	public String accountCode()      { return account; }

	/** An order for no single account (none, or an account set) is left out of hotkey selections. */
	public boolean isExcludedFromSelection() { return jfix.AccountRecord.isExcluded(account); }

	public String getModel()         { return model; }
	public String getModelName()     { return model; }
	public String getModelCode()     { return model; }
	public String modelName()        { return model; }

	/** The model of a model spec, else the account code. */
	public String getName()
	{
		return model != null ? model : account;
	}

	public String getLabel()
	{
		return model != null ? account + "." + model : formatLabel(account);
	}

	public String getDisplayName()
	{
		return model != null ? displayName(account) + " " + model : displayName(account);
	}

	public String getGroupName()
	{
		return isGroup() ? account : null;
	}

	public String getGroup()
	{
		return getGroupName();
	}

	/** "G" for a group, "M" for a model, "A" for an account: the kind a view keeps per spec. */
	public String getAccountType()
	{
		return isGroup() ? "G" : isModel() ? "M" : hasAccountCode() ? "A" : null;
	}

	/** The mode the spec selects in: its kind, as getAccountType gives it. */
	public String getMode()
	{
		return getAccountType();
	}

	/** The key of the row that shows this spec in a portfolio tree. */
	public String getRowKey()
	{
		return model != null ? model : account;
	}

	public boolean hasAccountCode()  { return account != null && !account.isEmpty(); }
	public boolean hasDisplayName()  { return hasAccountCode(); }
	public boolean hasModel()        { return model != null; }
	public boolean hasParent()       { return model != null; }
	public boolean isValid()         { return hasAccountCode(); }
	/** A spec for a part of an account (a model of it): its portfolio rows sit under the account's row. */
	public boolean isMarginable()    { return hasParent(); }
	/** A part is worth opening on its own only when it is a real model, not the account's core. */
	public boolean allowsDrillDown() { return isModel(); }
	/** Whether the spec's rows are shown: an account that can be selected. */
	public boolean isVisible()       { return !isExcludedFromSelection(); }

	public boolean isAll()           { return ALL_CODE.equalsIgnoreCase(account); }
	public boolean isAllAccounts()   { return isAll(); }
	public boolean isCore()          { return CORE_MODEL.equalsIgnoreCase(model); }
	public boolean isModel()         { return model != null && !isCore(); }
	/** A spec whose account code names no single account cannot be selected. */
	public boolean isDisabled()      { return isExcludedFromSelection(); }
	public boolean isModelAccount()  { return model != null; }
	public boolean isRealAccount()   { return isAccountCode(account); }
	public boolean isAccount()       { return isRealAccount(); }
	public boolean isSingleAccount() { return isRealAccount(); }
	public boolean isSpecific()      { return isRealAccount(); }
	public boolean isMain()          { return isRealAccount() && model == null; }
	/** The account itself, not a model of it: the primary of its models. */
	public boolean isPrimary()       { return isMain(); }
	/** An account or a model of one has a primary account; a group, All or no code has none. */
	public boolean hasPrimary()      { return isRealAccount(); }
	/** An account that trades: a real account code, neither a group nor All. */
	public boolean isActive()        { return isRealAccount(); }
	public boolean isStandard()      { return isMain(); }
	public boolean isCurrent()       { return !hasAccountCode(); }
	/** Orders and settings address one real account alone: All, a group or no code is restricted. */
	public boolean isRestricted()    { return !isRealAccount(); }
	/** Whether orders can be entered for it: a real account, a group or All; not the read-only summary. */
	public boolean isOrderEntrySupported() { return !isReadOnly() && (isRealAccount() || isAggregate()); }
	/** The summary line only shows figures over the accounts shown: nothing is done for it. */
	public boolean isReadOnly()      { return SUMMARY.equals(this); }
	/** One real account, neither a group nor All. */
	public boolean isSingle()        { return isRealAccount(); }
	/** A model of the account, which orders name as its sub-account. */
	public boolean hasSubAccount()   { return isModel(); }
	public String getSubAccount()    { return isModel() ? model : null; }
	/** The account as an order's FIX account field (tag 1) carries it. */
	public String getFixValue()      { return account; }

	/** The code of the base currency of the session's account, or null while it is not known. */
	public String getCurrencyCode()
	{
		jclient.ClientApp client = jclient.ClientApp.getInstance();
		return client == null || client.getConfig() == null ? null : client.getConfig().getAccountCurrency();
	}
	/** The account's currency: its base currency (getCurrencyCode). */
	public String getCurrency()      { return getCurrencyCode(); }
	/** An order for a group or All is allocated among the accounts. */
	public boolean isAllocation()    { return isAggregate(); }
	/** A masked code hides the account number behind a sign after its letter: U+..., U-... */
	public boolean isMasked()
	{
		return account != null && account.length() > 2 && (account.charAt(1) == '+' || account.charAt(1) == '-');
	}
	/** The master account that a money master allocation goes to. */
	/** Whether security definitions (contract details) are offered for the account: a real account. */
	public boolean isSecurityDefEnabled() { return isRealAccount(); }
	public boolean isMoneyMaster()   { return this instanceof MoneyMasterPTAAccountSpec; }

	/** An account that one of the session's accounts lists as linked to it. */
	public boolean isLinked()
	{
		jclient.ClientApp app = jclient.ClientApp.getInstance();
		return hasAccountCode() && app != null && app.getAccountManager().isLinked(account);
	}

	/** A clearing account: its code carries the clearing marker (see ClearingUtils.isGMarked). */
	public boolean isClearing()      { return feature.clearing.ClearingUtils.isGMarked(account); }

	/** A named group of accounts: a code that is no account code, All aside. */
	public boolean isGroup()
	{
		return hasAccountCode() && !isAll() && !isAccountCode(account) && !SUMMARY.equals(this);
	}

	public boolean isAggregate()     { return isAll() || isGroup(); }
	public boolean isSummary()       { return equals(SUMMARY); }

	/** A spec above its partitions: an account, a group or All, not a model of one. */
	public boolean isMaster()                 { return hasAccountCode() && model == null; }
	/** Only a single account can be viewed by its models. */
	public boolean supportsModelView()        { return isRealAccount(); }
	/** A model is shown on its own: not grouped, not partitioned, without its account's view. */
	public boolean isGroupViewExcluded()      { return hasModel(); }
	public boolean isPartitionExcluded()      { return isModel(); }
	public boolean hidesAccountView()         { return isModel(); }
	/** The strategy view needs the positions of one account. */
	public boolean isStrategyViewRestricted() { return isAggregate(); }

	/** The parent spec of a model: its account. An account is its own parent. */
	public AccountSpec toParent()
	{
		return model == null ? this : new AccountSpec(account);
	}

	public AccountSpec getParent()      { return toParent(); }
	public AccountSpec getParentSpec()  { return toParent(); }

	/** The account with its Core model: how a view shows a plain account that has models. */
	public AccountSpec normalized()
	{
		return model == null ? new AccountSpec(account, CORE_MODEL) : this;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (!(o instanceof AccountSpec))
		{
			return false;
		}
		AccountSpec other = (AccountSpec) o;
		return same(account, other.account) && same(model, other.model);
	}

	private static boolean same(String a, String b)
	{
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(account == null ? null : account.toUpperCase(), model == null ? null : model.toUpperCase());
	}

	@Override
	public int compareTo(AccountSpec other)
	{
		int c = compare(account, other.account);
		return c != 0 ? c : compare(model, other.model);
	}

	private static int compare(String a, String b)
	{
		if (a == null || b == null)
		{
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		return a.compareToIgnoreCase(b);
	}

	@Override
	public String toString()
	{
		return model == null ? String.valueOf(account) : account + "." + model;
	}

	/** Whether the spec stands for several accounts (all of them or a group). */
	public boolean isMultiAccount() {
		return isMulti(this);
	}

	/** The account code, as an account selection names what is selected. */
	public String getSelected()      { return account; }

	/** The key of the order presets kept for this account (a preset scoped to it); null when it has none. */
	public String getSettingsId()
	{
		jclient.ClientApp app = jclient.ClientApp.getInstance();
		belvalio.OrderDefaultSet set = app == null ? null : app.getOrderDefaultSet();
		if (account == null || set == null || set.getOrderDefaultRoot() == null) {
			return null;
		}
		final String[] found = new String[1];
		set.traverseTree(set.getOrderDefaultRoot(),
			link -> found[0] != null || link.getOrderDefault() == null || !account.equals(link.getOrderDefault().getScope()),
			link -> { found[0] = link.getOrderDefault().getKey(); return null; });
		return found[0];
	}

	/** The model an account's trades are allocated to (getModel). */
	public String getAllocation()    { return model; }

	/** A model account other than the core one: its orders may be filled from the core model's positions. */
	public boolean isFillFromCoreEnabled() { return isModel(); }

	/** Whether the account is itself held away (a linked account code), so its away side is the master. */
	public boolean isAwayPrimary()
	{
		return jfix.AccountRecord.isLinkedAccount(account);
	}

	/** The real customer account behind the spec; a spec names only its own account and model, so none. */
	public boolean hasRealCustAccount() {
		return false;
	}

	/** A second account the spec carries beside its own; a spec names only its own account and model, so none. */
	public String secondaryAccount() {
		return null;
	}

	public boolean hasSecondaryAccount() {
		return secondaryAccount() != null;
	}
}
