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
	public static final FeatureKey DAILY_LINEUP = new FeatureKey("DAILY_LINEUP", 75, "Daily lineup", true);
	public static final FeatureKey PTA_ACCOUNT_SPEC = new FeatureKey("PTA_ACCOUNT_SPEC", 76, "PTA account specs", false);
	public static final FeatureKey TOOLBAR_OPTIONAL_ITEM = new FeatureKey("TOOLBAR_OPTIONAL_ITEM", 77, "Toolbar optional item", false);
	public static final FeatureKey CLOUD_SCANNERS = new FeatureKey("CLOUD_SCANNERS", 78, "Cloud scanners", true);
	public static final FeatureKey CLOUD_WATCHLISTS = new FeatureKey("CLOUD_WATCHLISTS", 79, "Cloud watchlists", true);
	public static final FeatureKey PNL_REPORT_DATA = new FeatureKey("PNL_REPORT_DATA", 80, "P&L report data", true);
	public static final FeatureKey BACKOUT_DAILY_PNL = new FeatureKey("BACKOUT_DAILY_PNL", 81, "Back out daily P&L", false);
	public static final FeatureKey FORCE_FULL_WORKSPACE = new FeatureKey("FORCE_FULL_WORKSPACE", 82, "Force full workspace", false);
	public static final FeatureKey CLOUD_LAYOUT = new FeatureKey("CLOUD_LAYOUT", 83, "Cloud layout", false);
	public static final FeatureKey MIDDLE_OF_SPREAD = new FeatureKey("MIDDLE_OF_SPREAD", 84, "Middle of spread", true);
	public static final FeatureKey PARTITION_ACCOUNTS = new FeatureKey("PARTITION_ACCOUNTS", 85, "Partition accounts", false);
	public static final FeatureKey STORED_LAYOUT = new FeatureKey("STORED_LAYOUT", 86, "Stored layout", false);
	public static final FeatureKey NOTIFICATION_TABLE = new FeatureKey("NOTIFICATION_TABLE", 87, "Notification table", true);
	public static final FeatureKey ACCOUNT_RESTRICTION = new FeatureKey("ACCOUNT_RESTRICTION", 88, "Account restriction", false);
	public static final FeatureKey ALLOCATION_EDITING = new FeatureKey("ALLOCATION_EDITING", 89, "Allocation editing", true);
	public static final FeatureKey CCP_TOKEN = new FeatureKey("CCP_TOKEN", 90, "CCP token", false);
	public static final FeatureKey COMBO_POSITIONS = new FeatureKey("COMBO_POSITIONS", 91, "Combo positions", true);
	public static final FeatureKey COMPACT_TOOLBAR = new FeatureKey("COMPACT_TOOLBAR", 92, "Compact toolbar", false);
	public static final FeatureKey CONFLICT_CHECK = new FeatureKey("CONFLICT_CHECK", 93, "Conflict check", true);
	public static final FeatureKey DEFAULT_ACCOUNT_DISABLED = new FeatureKey("DEFAULT_ACCOUNT_DISABLED", 94, "Default account disabled", false);
	public static final FeatureKey DEFINITION_CHECK = new FeatureKey("DEFINITION_CHECK", 95, "Definition check", true);
	public static final FeatureKey DELAYED_DATA = new FeatureKey("DELAYED_DATA", 96, "Delayed data", true);
	public static final FeatureKey DIVIDENDS = new FeatureKey("DIVIDENDS", 97, "Dividends", true);
	public static final FeatureKey EXTENDED_DETAILS = new FeatureKey("EXTENDED_DETAILS", 98, "Extended details", false);
	public static final FeatureKey EXTRA_PERMISSION = new FeatureKey("EXTRA_PERMISSION", 99, "Extra trading permission", false);
	public static final FeatureKey EXTRA_SORT = new FeatureKey("EXTRA_SORT", 100, "Extra sort", false);
	public static final FeatureKey FONT_SCALING = new FeatureKey("FONT_SCALING", 101, "Font scaling", true);
	public static final FeatureKey HIGHLIGHT = new FeatureKey("HIGHLIGHT", 102, "Highlight", true);
	public static final FeatureKey JOURNAL = new FeatureKey("JOURNAL", 103, "Journal", true);
	public static final FeatureKey LAST_PUSH = new FeatureKey("LAST_PUSH", 104, "Last push", true);
	public static final FeatureKey LEVEL1_MARKET_DATA = new FeatureKey("LEVEL1_MARKET_DATA", 105, "Level 1 market data", false);
	public static final FeatureKey MULTIPLE_PERCENT = new FeatureKey("MULTIPLE_PERCENT", 106, "Multiple percent", true);
	public static final FeatureKey PROBABILITY_LAB_ORDER = new FeatureKey("PROBABILITY_LAB_ORDER", 107, "Probability lab order", true);
	public static final FeatureKey PRESETS_CHECK = new FeatureKey("PRESETS_CHECK", 108, "Presets check", true);
	public static final FeatureKey PRO = new FeatureKey("PRO", 109, "Pro", false);
	public static final FeatureKey RATIO = new FeatureKey("RATIO", 110, "Ratio", true);
	public static final FeatureKey ROLL = new FeatureKey("ROLL", 111, "Roll", true);
	public static final FeatureKey SIDE_SELECTION_WARNING = new FeatureKey("SIDE_SELECTION_WARNING", 112, "Side selection warning", true);
	public static final FeatureKey ROUTED_ORDER_SIZING = new FeatureKey("ROUTED_ORDER_SIZING", 113, "Routed order sizing", true);
	public static final FeatureKey SPREAD = new FeatureKey("SPREAD", 114, "Spread", true);
	public static final FeatureKey WORKSPACE_SELECTION = new FeatureKey("WORKSPACE_SELECTION", 115, "Workspace selection", true);
	public static final FeatureKey BASIC_WORKSPACE = new FeatureKey("BASIC_WORKSPACE", 116, "Basic workspace", false);
	public static final FeatureKey FULL_WORKSPACE = new FeatureKey("FULL_WORKSPACE", 117, "Full workspace", false);
	public static final FeatureKey SENTIMENT = new FeatureKey("SENTIMENT", 118, "Sentiment", false);
	public static final FeatureKey TOOLBAR_REPLACEMENT_ITEM = new FeatureKey("TOOLBAR_REPLACEMENT_ITEM", 119, "Toolbar replacement item", false);
	public static final FeatureKey SOURCE_LINKS = new FeatureKey("SOURCE_LINKS", 120, "Source links", true);
	public static final FeatureKey TOOLBAR_TRAILING_ITEM = new FeatureKey("TOOLBAR_TRAILING_ITEM", 121, "Toolbar trailing item", true);
	public static final FeatureKey WORKSPACE_CHOOSER = new FeatureKey("WORKSPACE_CHOOSER", 122, "Workspace chooser", false);
	public static final FeatureKey SINGLE_ACCOUNT = new FeatureKey("SINGLE_ACCOUNT", 123, "Single account", false);
	public static final FeatureKey DAILY_PNL = new FeatureKey("DAILY_PNL", 124, "Daily P&L", true);
	public static final FeatureKey TRADE_NOTIFICATIONS = new FeatureKey("TRADE_NOTIFICATIONS", 125, "Trade notifications", true);
	public static final FeatureKey LEDGERS = new FeatureKey("LEDGERS", 126, "Ledgers", false);
	public static final FeatureKey PERFORMANCE_TOOLBAR = new FeatureKey("PERFORMANCE_TOOLBAR", 127, "Performance toolbar", true);
	/** The margin table shows the exposure fees of the account's products. */
	public static final FeatureKey EXPOSURE_FEES = new FeatureKey("EXPOSURE_FEES", 128, "Exposure fees", false);
	/** Changes of the watchlists reach the windows that show them. */
	public static final FeatureKey WATCHLISTS = new FeatureKey("WATCHLISTS", 129, "Watchlists", true);
	/** The portfolio views also show the combo positions of the trade engine and follow the setting changes. */
	public static final FeatureKey EXTENDED_PORTFOLIO = new FeatureKey("EXTENDED_PORTFOLIO", 130, "Extended portfolio", false);
	/** The portfolio views can group their rows by security type. */
	public static final FeatureKey SECTYPE_GROUPING = new FeatureKey("SECTYPE_GROUPING", 131, "Security type grouping", true);
	/** The portfolio window offers the QQ mode button. */
	public static final FeatureKey QQ_MODE = new FeatureKey("QQ_MODE", 132, "QQ mode", false);
	/** Windows offer the clone button. */
	public static final FeatureKey CLONE = new FeatureKey("CLONE", 133, "Clone", false);
	/** Cash balances follow the account updates in real time. */
	public static final FeatureKey CASH_SUBSCRIPTION = new FeatureKey("CASH_SUBSCRIPTION", 134, "Cash subscription", true);

	/** Market data of the bond ratings: the first and second rating services, Moody's and Fitch. */
	public static final FeatureKey RATING = new FeatureKey("RATING", 135, "Rating", false);
	public static final FeatureKey SECOND_RATING = new FeatureKey("SECOND_RATING", 136, "Second rating", false);
	public static final FeatureKey MOODY = new FeatureKey("MOODY", 137, "Moody", false);
	public static final FeatureKey FITCH = new FeatureKey("FITCH", 138, "Fitch", false);
	public static final FeatureKey IBIS = new FeatureKey("IBIS", 139, "IBIS", false);
	public static final FeatureKey MS_OWN = new FeatureKey("MSOWN", 140, "Ownership", false);
	public static final FeatureKey EXTRA = new FeatureKey("EXTRA", 141, "Extra", false);
	public static final FeatureKey SCANNER_FULL_ACCESS = new FeatureKey("SCANNER_FULL_ACCESS", 142, "Scanner full access", false);

	private FeatureFlags() {
	}

	/** The diagnostics dump also writes the account service's state. */
	public static final FeatureKey ACCOUNT_DUMP = new FeatureKey("ACCOUNT_DUMP", 143, "Account dump", false);

	/** The market scanners of the main scanner window, and those of the second (sidecar) scanner. */
	public static final FeatureKey PRIMARY_SCANNER = new FeatureKey("PRIMARY_SCANNER", 144, "Primary scanner", true);
	public static final FeatureKey SECONDARY_SCANNER = new FeatureKey("SECONDARY_SCANNER", 145, "Secondary scanner", false);

	/** The sidecar scanner's pages show a detail view beside their rows, and filter its columns. */
	public static final FeatureKey SPLIT_VIEW = new FeatureKey("SPLIT_VIEW", 146, "Split view", true);
	public static final FeatureKey COLUMN_FILTER = new FeatureKey("COLUMN_FILTER", 147, "Column filter", true);

	/** The fundamentals page shows the company's quote and market summary. */
	public static final FeatureKey QUOTES = new FeatureKey("QUOTES", 148, "Quotes", true);
}
