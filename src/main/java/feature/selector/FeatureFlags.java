package feature.selector;

/**
 * The keys of the features a user can select; each key names one feature of the registry.
 */
public final class FeatureFlags {
	public static final FeatureKey ACCOUNT_MODEL = new FeatureKey("ACCOUNT_MODEL", 1, "Account model", true);
	public static final FeatureKey ACCUMULATE = new FeatureKey("ACCUMULATE", 2, "Accumulate", false);
	public static final FeatureKey ACTIVE_PRESET = new FeatureKey("ACTIVE_PRESET", 3, "Active preset", false);
	public static final FeatureKey ADJUSTED_STOP_FIELDS = new FeatureKey("ADJUSTED_STOP_FIELDS", 4, "Adjusted stop fields", false);
	public static final FeatureKey ALARMS = new FeatureKey("ALARMS", 5, "Alarms", false);
	public static final FeatureKey ALARM_LIST = new FeatureKey("ALARM_LIST", 6, "Alarm list", false);
	public static final FeatureKey ALGO = new FeatureKey("ALGO", 7, "Algo", false);
	public static final FeatureKey ALGO_EXCHANGE = new FeatureKey("ALGO_EXCHANGE", 8, "Algo exchange", false);
	public static final FeatureKey ALT_WORKSPACE = new FeatureKey("ALT_WORKSPACE", 9, "Alt workspace", false);
	public static final FeatureKey ANGULAR_OPTIONS = new FeatureKey("ANGULAR_OPTIONS", 10, "Angular options", false);
	public static final FeatureKey ARBITRAGE_METER = new FeatureKey("ARBITRAGE_METER", 11, "Arbitrage meter", false);
	public static final FeatureKey AUCTION = new FeatureKey("AUCTION", 12, "Auction", false);
	public static final FeatureKey AUDIT_TRAIL = new FeatureKey("AUDIT_TRAIL", 13, "Audit trail", false);
	public static final FeatureKey BASIS_POINTS = new FeatureKey("BASIS_POINTS", 14, "Basis points", false);
	public static final FeatureKey BRACKETS = new FeatureKey("BRACKETS", 15, "Brackets", false);
	public static final FeatureKey COLUMN_ALERT = new FeatureKey("COLUMN_ALERT", 16, "Column alert", true);
	public static final FeatureKey COLUMN_ALIGN = new FeatureKey("COLUMN_ALIGN", 17, "Column align", true);
	public static final FeatureKey COLUMN_CONFIGURE = new FeatureKey("COLUMN_CONFIGURE", 18, "Column configure", true);
	public static final FeatureKey COLUMN_COPY = new FeatureKey("COLUMN_COPY", 19, "Column copy", true);
	public static final FeatureKey COLUMN_DETAIL = new FeatureKey("COLUMN_DETAIL", 20, "Column detail", true);
	public static final FeatureKey COLUMN_FEATURES = new FeatureKey("COLUMN_FEATURES", 21, "Column features", true);
	public static final FeatureKey COLUMN_GROUP = new FeatureKey("COLUMN_GROUP", 22, "Column group", true);
	public static final FeatureKey COLUMN_HISTORY = new FeatureKey("COLUMN_HISTORY", 23, "Column history", true);
	public static final FeatureKey COLUMN_MENU = new FeatureKey("COLUMN_MENU", 24, "Column menu", true);
	public static final FeatureKey COLUMN_PIN = new FeatureKey("COLUMN_PIN", 25, "Column pin", true);
	public static final FeatureKey COLUMN_REMOVE = new FeatureKey("COLUMN_REMOVE", 26, "Column remove", true);
	public static final FeatureKey COLUMN_RENAME = new FeatureKey("COLUMN_RENAME", 27, "Column rename", true);
	public static final FeatureKey COLUMN_SORTING = new FeatureKey("COLUMN_SORTING", 28, "Column sorting", true);
	public static final FeatureKey COLUMN_TOTAL = new FeatureKey("COLUMN_TOTAL", 29, "Column total", true);
	public static final FeatureKey COLUMN_VISIBILITY = new FeatureKey("COLUMN_VISIBILITY", 30, "Column visibility", true);
	public static final FeatureKey COLUMN_WIDTH = new FeatureKey("COLUMN_WIDTH", 31, "Column width", true);
	public static final FeatureKey COMBOS = new FeatureKey("COMBOS", 32, "Combos", false);
	public static final FeatureKey COMBO_ROUTING = new FeatureKey("COMBO_ROUTING", 33, "Combo routing", false);
	public static final FeatureKey COMPANY_CALENDAR = new FeatureKey("COMPANY_CALENDAR", 34, "Company calendar", false);
	public static final FeatureKey COMPOUND_SELECTION = new FeatureKey("COMPOUND_SELECTION", 35, "Compound selection", false);
	public static final FeatureKey CUSTOM_COLUMNS = new FeatureKey("CUSTOM_COLUMNS", 36, "Custom columns", false);
	public static final FeatureKey DEFAULT = new FeatureKey("DEFAULT", 37, "Default", true);
	public static final FeatureKey DEFAULTS_FEATURE = new FeatureKey("DEFAULTS_FEATURE", 38, "Defaults feature", false);
	public static final FeatureKey DMM = new FeatureKey("DMM", 39, "Dmm", false);
	public static final FeatureKey EMPTY_SECTION = new FeatureKey("EMPTY_SECTION", 40, "Empty section", true);
	public static final FeatureKey ESIGNAL = new FeatureKey("ESIGNAL", 41, "Esignal", false);
	public static final FeatureKey EXTENDED_FEATURE = new FeatureKey("EXTENDED_FEATURE", 42, "Extended feature", false);
	public static final FeatureKey GREEKS = new FeatureKey("GREEKS", 43, "Greeks", false);
	public static final FeatureKey ISSUER_FUNDAMENTALS = new FeatureKey("ISSUER_FUNDAMENTALS", 44, "Issuer fundamentals", false);
	public static final FeatureKey OCA_GROUP = new FeatureKey("OCA_GROUP", 45, "Oca group", false);
	public static final FeatureKey OPTION_EXERCISE = new FeatureKey("OPTION_EXERCISE", 46, "Option exercise", false);
	public static final FeatureKey OPTION_TRADER = new FeatureKey("OPTION_TRADER", 47, "Option trader", false);
	public static final FeatureKey ORDER_TICKETS = new FeatureKey("ORDER_TICKETS", 48, "Order tickets", true);
	public static final FeatureKey ORDER_VISIBILITY_FEATURE = new FeatureKey("ORDER_VISIBILITY_FEATURE", 49, "Order visibility feature", false);
	public static final FeatureKey PARTITIONS = new FeatureKey("PARTITIONS", 50, "Partitions", false);
	public static final FeatureKey PEGGED_TO_STOCK = new FeatureKey("PEGGED_TO_STOCK", 51, "Pegged to stock", false);
	public static final FeatureKey PORTFOLIO_ENHANCER = new FeatureKey("PORTFOLIO_ENHANCER", 52, "Portfolio enhancer", false);
	public static final FeatureKey PREFER_SPEED_OVER_PRICE = new FeatureKey("PREFER_SPEED_OVER_PRICE", 53, "Prefer speed over price", false);
	public static final FeatureKey RESTRICTED_SECURITY_TYPE = new FeatureKey("RESTRICTED_SECURITY_TYPE", 54, "Restricted security type", false);
	public static final FeatureKey REUTERS_FUNDAMENTALS = new FeatureKey("REUTERS_FUNDAMENTALS", 55, "Reuters fundamentals", false);
	public static final FeatureKey RISK_FEED_RELOAD = new FeatureKey("RISK_FEED_RELOAD", 56, "Risk feed reload", false);
	public static final FeatureKey SCALE_FIELDS = new FeatureKey("SCALE_FIELDS", 57, "Scale fields", false);
	public static final FeatureKey SCALE_TRADER = new FeatureKey("SCALE_TRADER", 58, "Scale trader", false);
	public static final FeatureKey SECONDARY_ORDER_TYPE = new FeatureKey("SECONDARY_ORDER_TYPE", 59, "Secondary order type", false);
	public static final FeatureKey SLB_DASHBOARD = new FeatureKey("SLB_DASHBOARD", 60, "Slb dashboard", false);
	public static final FeatureKey SPECIAL_ORDERS = new FeatureKey("SPECIAL_ORDERS", 61, "Special orders", false);
	public static final FeatureKey SPEED_LADDER = new FeatureKey("SPEED_LADDER", 62, "Speed ladder", false);
	public static final FeatureKey TIME_AND_SALES = new FeatureKey("TIME_AND_SALES", 63, "Time and sales", false);
	public static final FeatureKey TRADE_COMBO = new FeatureKey("TRADE_COMBO", 64, "Trade combo", false);
	public static final FeatureKey TRAILING_STOP_ADJUST = new FeatureKey("TRAILING_STOP_ADJUST", 65, "Trailing stop adjust", false);
	public static final FeatureKey UNTAGGED_EMPTY_SECTION = new FeatureKey("UNTAGGED_EMPTY_SECTION", 66, "Untagged empty section", true);
	public static final FeatureKey VIEW_MODE = new FeatureKey("VIEW_MODE", 67, "View mode", false);
	public static final FeatureKey VWAP_TIMES = new FeatureKey("VWAP_TIMES", 68, "Vwap times", false);
	public static final FeatureKey WORKSPACE = new FeatureKey("WORKSPACE", 69, "Workspace", true);
	public static final FeatureKey WSH = new FeatureKey("WSH", 70, "Wsh", false);
	public static final FeatureKey bJ = new FeatureKey("bJ", 71, "Contract menu: options", true);
	public static final FeatureKey bK = new FeatureKey("bK", 72, "Contract menu: futures", true);
	public static final FeatureKey gt = new FeatureKey("gt", 73, "Contract menu: stocks", true);
	public static final FeatureKey scannerPopup = new FeatureKey("scannerPopup", 74, "Scanner popup", true);

	private FeatureFlags() {
	}
}
