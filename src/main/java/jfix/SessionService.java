package jfix;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The logged-in session as the client sees it: whether it is active, the features the login
 * granted, and the accounts the server has added to it.
 */
public class SessionService
{
	/** The feature names a login grants. */
	public static final String SIDE_MENU_IN_VIEW = "SIDE_MENU_IN_VIEW";
	public static final String RISK_NAVIGATOR = "RISK_NAVIGATOR";
	public static final String MARKET_DEPTH = "MARKET_DEPTH";
	public static final String TIME_AND_SALES = "TIME_AND_SALES";
	public static final String ECONOMIC_CALENDAR = "ECONOMIC_CALENDAR";
	public static final String REBALANCE = "REBALANCE";
	public static final String DYNAMIC_MENU = "DYNAMIC_MENU";
	public static final String REPORTS = "REPORTS";
	public static final String FX_TRADING = "FX_TRADING";
	public static final String FX_DATA = "FX_DATA";
	public static final String PERSISTENT_ORDER_TICKET = "PERSISTENT_ORDER_TICKET";
	public static final String TRADING_LINKS = "TRADING_LINKS";
	public static final String NEW_ORDER = "NEW_ORDER";
	public static final String ORDER_ENTRY = "ORDER_ENTRY";
	public static final String CHART_TRADER = "CHART_TRADER";
	public static final String HIDE_TOOLS_MENU = "HIDE_TOOLS_MENU";
	public static final String SMART_COMBO = "SMART_COMBO";
	public static final String ALGOS = "ALGOS";
	public static final String SPEED_LADDER = "SPEED_LADDER";
	public static final String COMBOS = "COMBOS";
	public static final String BRACKETS = "BRACKETS";
	public static final String ANGULAR_OPTIONS = "ANGULAR_OPTIONS";
	public static final String CROSS_ORDERS = "CROSS_ORDERS";
	public static final String MASTER_CROSS = "MASTER_CROSS";

	private final Set<String> features = Collections.newSetFromMap( new ConcurrentHashMap<String, Boolean>());
	private final Map<String, AccountRecord> accounts = Collections.synchronizedMap( new LinkedHashMap<String, AccountRecord>());
	private volatile boolean active;
	private volatile boolean connected;

	/** True once the login completed, until logout. */
	public boolean isActive() { return active; }

	public void setActive( boolean active) { this.active = active; }

	/** True while the connection to the server is up. */
	public boolean isConnected() { return connected; }

	public void setConnected( boolean connected) { this.connected = connected; }

	/** Replaces the features the session was granted. */
	public void setFeatures( Collection<String> granted)
	{
		features.clear();
		features.addAll( granted);
	}

	private boolean allows( String feature) { return features.contains( feature); }

	public boolean placesSideMenuInView() { return allows( SIDE_MENU_IN_VIEW); }

	public boolean allowsRiskNavigator() { return allows( RISK_NAVIGATOR); }

	public boolean allowsMarketDepth() { return allows( MARKET_DEPTH); }

	public boolean allowsTimeAndSales() { return allows( TIME_AND_SALES); }

	public boolean allowsEconomicCalendar() { return allows( ECONOMIC_CALENDAR); }

	public boolean allowsRebalance() { return allows( REBALANCE); }

	public boolean allowsDynamicMenu() { return allows( DYNAMIC_MENU); }

	public boolean allowsReports() { return allows( REPORTS); }

	public boolean isFxTradingEnabled() { return allows( FX_TRADING); }

	public boolean isFxDataEnabled() { return allows( FX_DATA); }

	public boolean allowsPersistentOrderTicket() { return allows( PERSISTENT_ORDER_TICKET); }

	public boolean allowsTradingLinks() { return allows( TRADING_LINKS); }

	public boolean allowsNewOrder() { return allows( NEW_ORDER); }

	public boolean allowsOrderEntry() { return allows( ORDER_ENTRY); }

	public boolean allowsChartTrader() { return allows( CHART_TRADER); }

	public boolean hidesToolsMenu() { return allows( HIDE_TOOLS_MENU); }

	public boolean allowsSmartCombo() { return allows( SMART_COMBO); }

	public boolean allowsAlgos() { return allows( ALGOS); }

	public boolean allowsSpeedLadder() { return allows( SPEED_LADDER); }

	public boolean allowsCombos() { return allows( COMBOS); }

	public boolean allowsBrackets() { return allows( BRACKETS); }

	public boolean allowsAngularOptions() { return allows( ANGULAR_OPTIONS); }

	public boolean allowsCrossOrders() { return allows( CROSS_ORDERS); }

	public boolean allowsMasterCross() { return allows( MASTER_CROSS); }

	// ==================
	// Accounts
	// ==================

	/** Adds an account the server announced, under its account id. */
	public void register( AccountRecord account)
	{
		accounts.put( account.getAccount(), account);
	}

	public AccountRecord getAccount( String id)
	{
		return accounts.get( id);
	}

	/**
	 * The account an id names: the id of a registered account, or of the account whose account id
	 * (alias) it is; the id itself when none matches.
	 */
	public String resolveAccount( String id)
	{
		if (id == null  ||  accounts.containsKey( id))
		{
			return id;
		}

		synchronized (accounts)
		{
			for (AccountRecord account : accounts.values())
			{
				if (id.equals( account.getAccountId()))
				{
					return account.getAccount();
				}
			}
		}

		return id;
	}

	/** "name (account)", or the account alone when there is no name. */
	public String formatName( String account, String name)
	{
		return name == null  ||  name.trim().length() == 0  ||  name.equals( account) ? account : name + " (" + account + ")";
	}

	// what the trading and pricing settings pages offer
	public static final String PRECISE_FX = "PRECISE_FX";
	public static final String EURO_US = "EURO_US";
	public static final String FLOAT_LOCKED = "FLOAT_LOCKED";
	public static final String REVOCABLE_EXERCISE = "REVOCABLE_EXERCISE";
	public static final String DUAL_PRICING = "DUAL_PRICING";
	public static final String INDEX_OPTIONS_PRICING = "INDEX_OPTIONS_PRICING";

	public boolean isPreciseFxSupported() { return allows( PRECISE_FX); }

	public boolean isEuroUsEnabled() { return allows( EURO_US); }

	/** Whether the float option is fixed by the server (shown, but not to be changed). */
	public boolean isFloatLocked() { return allows( FLOAT_LOCKED); }

	public boolean isRevocableExerciseSupported() { return allows( REVOCABLE_EXERCISE); }

	public boolean isDualPricingEnabled() { return allows( DUAL_PRICING); }

	/** Whether index options may be priced from their futures. */
	public boolean isIndexOptionsPricingSupported() { return allows( INDEX_OPTIONS_PRICING); }

	/** Writes the session's state, granted features and accounts, for the diagnostics. */
	public void dump( twslaunch.jutils.MessageWriter writer)
	{
		writer.writeLine( "Session: active=" + active + " connected=" + connected + " features=" + features);
		synchronized( accounts) {
			for( Map.Entry<String, AccountRecord> entry : accounts.entrySet()) {
				writer.writeLine( "  account " + entry.getKey() + ": " + entry.getValue());
			}
		}
	}
}
