package feature.selector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.Log;

/**
 * Switches the features of the session and tells the listeners of each feature. Changes made
 * between {@link #begin()} and {@link #end()} are told once, at the end.
 */
public class FeatureManager {
	private final FeatureRegistry m_registry = new FeatureRegistry(this::featureChanged);
	private final Map<FeatureKey, List<ViewChangeListener>> m_listeners = new HashMap<FeatureKey, List<ViewChangeListener>>();
	private final List<ViewChangeListener> m_allListeners = new ArrayList<ViewChangeListener>();
	private final Set<Feature> m_pending = new LinkedHashSet<Feature>();
	private final Set<FeatureKey> m_mandatory = new java.util.HashSet<FeatureKey>();
	private final FeatureSelection m_selection = new FeatureSelection(this);
	private int m_batchDepth;
	private final Visibility m_visibility = new Visibility();
	private final Models m_models = new Models();

	/** The models that the session's features share: the state of the models' balance check. */
	public static class Models {
		private final feature.models.checkbalance.CheckBalanceModel m_checkBalance = new feature.models.checkbalance.CheckBalanceModel();

		public feature.models.checkbalance.CheckBalanceModel getCheckBalanceModel() {
			return m_checkBalance;
		}
	}

	public Models getModels() {
		return m_models;
	}

	/** The features hidden from the user's list of features. */
	public static class Visibility {
		private final Set<FeatureKey> m_hidden = java.util.concurrent.ConcurrentHashMap.newKeySet();

		public void hide(FeatureKey key) {
			m_hidden.add(key);
		}

		public void show(FeatureKey key) {
			m_hidden.remove(key);
		}

		public boolean isHidden(FeatureKey key) {
			return m_hidden.contains(key);
		}
	}

	public FeatureRegistry registry() {
		return m_registry;
	}

	public FeatureRegistry getFeatures() {
		return m_registry;
	}

	public FeatureRegistry getCatalog() {
		return m_registry;
	}

	public FeatureSelection getSelectionCallback() {
		return m_selection;
	}

	public boolean isEnabled(FeatureKey key) {
		return m_registry.getFeature(key).isEnabled();
	}

	public boolean isDailyLineupEnabled() {
		return isEnabled(FeatureFlags.DAILY_LINEUP);
	}

	/** @return True if clearing items of money master and wealth manager accounts get PTA account specs. */
	public boolean isPtaAccountSpecEnabled() {
		return isEnabled(FeatureFlags.PTA_ACCOUNT_SPEC);
	}

	/** @return True if the toolbar keeps its optional item under active restrictions. */
	public boolean allowOptionalItem() {
		return isEnabled(FeatureFlags.TOOLBAR_OPTIONAL_ITEM);
	}

	/** @return True if the user's scans may use every filter, the restricted ones too. */
	public boolean isFullAccess() {
		return isEnabled(FeatureFlags.SCANNER_FULL_ACCESS);
	}

	/** @return True if the user may run the market scanners of the main scanner window. */
	public boolean isPrimaryScannerEnabled() {
		return isEnabled(FeatureFlags.PRIMARY_SCANNER);
	}

	/** @return True if the user may run the market scanners of the second scanner. */
	public boolean isSecondaryScannerEnabled() {
		return isEnabled(FeatureFlags.SECONDARY_SCANNER);
	}

	/** @return True if the sidecar scanner's pages show a detail view beside their rows. */
	public boolean isSplitViewEnabled() {
		return isEnabled(FeatureFlags.SPLIT_VIEW);
	}

	/** @return True if the detail view of a sidecar scanner's page shows the filtered columns. */
	public boolean isColumnFilterEnabled() {
		return isEnabled(FeatureFlags.COLUMN_FILTER);
	}

	/** @return True if scanners may be stored in the cloud. */
	public boolean allowsCloudScanners() {
		return isEnabled(FeatureFlags.CLOUD_SCANNERS);
	}

	/** @return True if the portfolio window offers the QQ mode. */
	public boolean supportsQqMode() {
		return isEnabled(FeatureFlags.QQ_MODE);
	}

	/** @return True if watchlists may be stored in the cloud. */
	public boolean allowsCloudWatchlists() {
		return isEnabled(FeatureFlags.CLOUD_WATCHLISTS);
	}

	/** @return True if the P&L report data may be requested. */
	public boolean allowsPnlReportData() {
		return isEnabled(FeatureFlags.PNL_REPORT_DATA);
	}

	/** @return True if the daily P&L is worked out by backing out the prior day. */
	public boolean backoutDailyPnlEnabled() {
		return isEnabled(FeatureFlags.BACKOUT_DAILY_PNL);
	}

	/** @return True if the full workspace is opened whatever the user chose. */
	public boolean forceFullWorkspace() {
		return isEnabled(FeatureFlags.FORCE_FULL_WORKSPACE);
	}

	/** @return True if a layout stored in the cloud may be loaded. */
	public boolean hasCloudLayout() {
		return isEnabled(FeatureFlags.CLOUD_LAYOUT);
	}

	/** @return True if the accounts' ledgers (their cores) may be subscribed. */
	public boolean hasLedgers() {
		return isEnabled(FeatureFlags.LEDGERS);
	}

	/** @return True if prices may be set to the middle of the spread. */
	public boolean hasMiddleOfSpread() {
		return isEnabled(FeatureFlags.MIDDLE_OF_SPREAD);
	}

	/** @return True if the portfolio performance panel shows its toolbar (refresh and window buttons). */
	public boolean isPerformanceToolbarEnabled() {
		return isEnabled(FeatureFlags.PERFORMANCE_TOOLBAR);
	}

	/** @return True if accounts may be partitioned. */
	public boolean hasPartitionAccounts() {
		return isEnabled(FeatureFlags.PARTITION_ACCOUNTS);
	}

	/** @return True if a stored layout may be loaded. */
	public boolean hasStoredLayout() {
		return isEnabled(FeatureFlags.STORED_LAYOUT);
	}

	/** @return True if order notifications are listed in a table. */
	public boolean hasTable() {
		return isEnabled(FeatureFlags.NOTIFICATION_TABLE);
	}

	/** @return True if orders are restricted to the accounts allowed for them. */
	public boolean isAccountRestrictionEnabled() {
		return isEnabled(FeatureFlags.ACCOUNT_RESTRICTION);
	}

	/** @return True if the allocation of an order may be edited. */
	public boolean isAllocationEditingEnabled() {
		return isEnabled(FeatureFlags.ALLOCATION_EDITING);
	}

	/** @return True if the farms take the CCP login token. */
	public boolean isCcpTokenSupported() {
		return isEnabled(FeatureFlags.CCP_TOKEN);
	}

	/** The restrictions on the session's orders and accounts: while active, the toolbar drops its optional item. */
	public Feature getRestrictions() {
		return registry().getFeature(FeatureFlags.ACCOUNT_RESTRICTION);
	}

	/** @return True if columns may be sorted. */
	public boolean isColumnSortEnabled() {
		return isEnabled(FeatureFlags.COLUMN_SORTING);
	}

	/** @return True if columns may be shown and hidden. */
	public boolean isColumnToggleEnabled() {
		return isEnabled(FeatureFlags.COLUMN_VISIBILITY);
	}

	/** @return True if the portfolio views also show the trade engine's combo positions. */
	public boolean isExtendedPortfolioEnabled() {
		return isEnabled(FeatureFlags.EXTENDED_PORTFOLIO);
	}

	/** @return True if the portfolio views can group their rows by security type. */
	public boolean isSecTypeGroupingEnabled() {
		return isEnabled(FeatureFlags.SECTYPE_GROUPING);
	}

	/** @return True if positions are also shown by combo. */
	public boolean isComboPositionsEnabled() {
		return isEnabled(FeatureFlags.COMBO_POSITIONS);
	}

	/** @return True if the toolbar shows its compact set of items. */
	public boolean isCompactToolbar() {
		return isEnabled(FeatureFlags.COMPACT_TOOLBAR);
	}

	/** @return True if attached orders are checked for conflicts. */
	public boolean isConflictCheckEnabled() {
		return isEnabled(FeatureFlags.CONFLICT_CHECK);
	}

	/** @return True if no default account is filled into a new order. */
	public boolean isDefaultAccountDisabled() {
		return isEnabled(FeatureFlags.DEFAULT_ACCOUNT_DISABLED);
	}

	/** @return True if a notice is shown for contract definitions that need one. */
	public boolean isDefinitionCheckEnabled() {
		return isEnabled(FeatureFlags.DEFINITION_CHECK);
	}

	/** @return True if delayed market data may be shown. */
	public boolean isDelayedDataEnabled() {
		return isEnabled(FeatureFlags.DELAYED_DATA);
	}

	/** @return True if dividends are shown for positions. */
	public boolean isDividendsEnabled() {
		return isEnabled(FeatureFlags.DIVIDENDS);
	}

	/** @return True if dividends need no activation before they are shown. */
	public boolean isDividendsAvailable() {
		return isUnlocked(FeatureFlags.DIVIDENDS);
	}

	/** @return True if options may be exercised. */
	public boolean isExerciseEnabled() {
		return isEnabled(FeatureFlags.OPTION_EXERCISE);
	}

	/** @return True if the order ticket shows its extended details. */
	/** Which quote price requests read: a cached one too where frozen market data is always shown. */
	public jclient.record.KeepAlivePreference getPriceRequestMode() {
		return jclient.ClientApp.alwaysShowsFrozenMarketData() ? jclient.record.KeepAlivePreference.CACHE_IS_OK : jclient.record.KeepAlivePreference.AS_IS;
	}

	public boolean isExtendedDetailsEnabled() {
		return isEnabled(FeatureFlags.EXTENDED_DETAILS);
	}

	/** @return True if the user may trade contracts that need an extra permission. */
	public boolean isExtraPermissionGranted() {
		return isEnabled(FeatureFlags.EXTRA_PERMISSION);
	}

	/** @return True if columns offer their extra sort. */
	public boolean isExtraSortEnabled() {
		return isEnabled(FeatureFlags.EXTRA_SORT);
	}

	/** @return True if fonts may be scaled. */
	public boolean isFontScalingAllowed() {
		return isEnabled(FeatureFlags.FONT_SCALING);
	}

	/** @return True if the probability lab highlights its selection. */
	public boolean isHighlightEnabled() {
		return isEnabled(FeatureFlags.HIGHLIGHT);
	}

	/** @return True if the journal may be opened. */
	public boolean isJournalEnabled() {
		return isEnabled(FeatureFlags.JOURNAL);
	}

	/** @return True if the last settings may be pushed. */
	public boolean isLastPushAllowed() {
		return isEnabled(FeatureFlags.LAST_PUSH);
	}

	/** @return True if the user subscribes level 1 market data. */
	public boolean isLevel1MarketDataSubscriber() {
		return isEnabled(FeatureFlags.LEVEL1_MARKET_DATA);
	}

	/** @return True if order defaults may size by a percent. */
	public boolean isMultiplePercentEnabled() {
		return isEnabled(FeatureFlags.MULTIPLE_PERCENT);
	}

	/** @return True if the probability lab may create orders. */
	public boolean isOrderEnabled() {
		return isEnabled(FeatureFlags.PROBABILITY_LAB_ORDER);
	}

	/** @return True if orders are checked against the presets. */
	public boolean isPresetsCheckEnabled() {
		return isEnabled(FeatureFlags.PRESETS_CHECK);
	}

	/** @return True if the user has the pro service. */
	public boolean isPro() {
		return isEnabled(FeatureFlags.PRO);
	}

	/** @return True if the probability lab offers ratio strategies. */
	public boolean isRatioEnabled() {
		return isEnabled(FeatureFlags.RATIO);
	}

	/** @return True if futures positions may be rolled. */
	public boolean isRollEnabled() {
		return isEnabled(FeatureFlags.ROLL);
	}

	/** @return True if a side selection is warned about. */
	public boolean isSideSelectionWarningEnabled() {
		return isEnabled(FeatureFlags.SIDE_SELECTION_WARNING);
	}

	/** @return True if routed orders are sized. */
	public boolean isSizingForRoutedOrders() {
		return isEnabled(FeatureFlags.ROUTED_ORDER_SIZING);
	}

	/** @return True if the probability lab offers spread strategies. */
	public boolean isSpreadEnabled() {
		return isEnabled(FeatureFlags.SPREAD);
	}

	/** @return True if the user may select the workspace. */
	public boolean isWorkspaceSelectionEnabled() {
		return isEnabled(FeatureFlags.WORKSPACE_SELECTION);
	}

	/** @return True if the basic workspace is preferred. */
	public boolean preferBasicWorkspace() {
		return isEnabled(FeatureFlags.BASIC_WORKSPACE);
	}

	/** @return True if the full workspace is preferred. */
	public boolean preferFullWorkspace() {
		return isEnabled(FeatureFlags.FULL_WORKSPACE);
	}

	/** @return True if news shows its sentiment. */
	public boolean sentimentEnabled() {
		return isEnabled(FeatureFlags.SENTIMENT);
	}

	/** @return True if the toolbar shows the replacement of its optional item. */
	public boolean showReplacementItem() {
		return isEnabled(FeatureFlags.TOOLBAR_REPLACEMENT_ITEM);
	}

	/** @return True if the fundamentals link to their sources. */
	public boolean showSourceLinks() {
		return isEnabled(FeatureFlags.SOURCE_LINKS);
	}

	/** @return True if the toolbar shows its trailing item. */
	public boolean showTrailingItem() {
		return isEnabled(FeatureFlags.TOOLBAR_TRAILING_ITEM);
	}

	/** @return True if the workspace chooser is shown at the start. */
	public boolean showWorkspaceChooser() {
		return isEnabled(FeatureFlags.WORKSPACE_CHOOSER);
	}

	/** @return True if the session trades for a single account. */
	public boolean singleAccount() {
		return isEnabled(FeatureFlags.SINGLE_ACCOUNT);
	}

	/** @return True if the daily P&L is shown. */
	public boolean supportsDailyPnl() {
		return isEnabled(FeatureFlags.DAILY_PNL);
	}

	/** @return True if trades are notified. */
	public boolean supportsTradeNotifications() {
		return isEnabled(FeatureFlags.TRADE_NOTIFICATIONS);
	}

	/** @return True if the feature is on; a feature never used counts as on only by default. */
	public boolean isActive(FeatureKey key) {
		return isEnabled(key);
	}

	public boolean isUnlocked(FeatureKey key) {
		return !m_registry.getFeature(key).needsActivation();
	}

	public boolean isSelected(FeatureKey key) {
		return isEnabled(key);
	}

	/** @return True if the user may not switch the feature off. */
	public synchronized boolean isMandatory(FeatureKey key) {
		return m_mandatory.contains(key);
	}

	public synchronized void setMandatory(FeatureKey key, boolean mandatory) {
		if (mandatory) {
			m_mandatory.add(key);
		} else {
			m_mandatory.remove(key);
		}
	}

	/** Which features the list of features leaves out. */
	public Visibility getVisibility() {
		return m_visibility;
	}

	public void setEnabled(FeatureKey key, boolean enabled) {
		m_registry.getFeature(key).setEnabled(enabled);
	}

	/** Switches the features of the keys on or off in one batch, as the feature selector's OK applies them. */
	public void apply(FeatureKey[] keys, boolean enabled) {
		begin();
		try {
			for (FeatureKey key : keys) {
				setEnabled(key, enabled);
			}
		} finally {
			end();
		}
	}

	/** The tag of the server's allowed features message that names the allowed features. */
	private static final int ALLOWED_FEATURES_TAG = 6542;

	/** The features that the allowed features message governs: the ratings and research data. */
	private static final FeatureKey[] ALLOWED_FEATURES = { FeatureFlags.RATING, FeatureFlags.SECOND_RATING, FeatureFlags.MOODY,
			FeatureFlags.FITCH, FeatureFlags.IBIS, FeatureFlags.MS_OWN, FeatureFlags.EXTRA };

	/**
	 * Applies the server's allowed features message: its tag 6542 names the allowed features,
	 * separated by commas. A governed feature that it does not name is switched off; one that it
	 * names keeps its state, so the message never switches a feature on.
	 */
	public void apply(jfix.SessionFixMessage message) {
		Set<String> allowed = new java.util.HashSet<String>();
		for (String name : Log.nonNull(message.getField(ALLOWED_FEATURES_TAG)).split(",")) {
			allowed.add(name.trim().toUpperCase());
		}
		List<FeatureKey> refused = new ArrayList<FeatureKey>();
		for (FeatureKey key : ALLOWED_FEATURES) {
			if (!allowed.contains(key.getName())) {
				refused.add(key);
			}
		}
		apply(refused.toArray(new FeatureKey[refused.size()]), false);
	}

	/** Makes sure the registry holds the feature of the key. */
	public Feature ensure(FeatureKey key) {
		return m_registry.getFeature(key);
	}

	/** Forgets the state and usage of the feature; it is back to its default. */
	public void clearFeature(FeatureKey key) {
		Feature feature = m_registry.find(key);
		m_registry.remove(key);
		if (feature != null && feature.isEnabled() != key.isEnabled()) {
			featureChanged(m_registry.getFeature(key));
		}
	}

	public synchronized FeatureSubscription addListener(FeatureKey key, ViewChangeListener listener) {
		List<ViewChangeListener> list = m_listeners.get(key);
		if (list == null) {
			list = new ArrayList<ViewChangeListener>();
			m_listeners.put(key, list);
		}
		list.add(listener);
		return new FeatureSubscription(this, key, listener);
	}

	public FeatureSubscription subscribe(FeatureKey key, ViewChangeListener listener) {
		return addListener(key, listener);
	}

	/** Adds a listener told about every feature. */
	public synchronized void addListener(ViewChangeListener listener) {
		m_allListeners.add(listener);
	}

	public synchronized void removeListener(ViewChangeListener listener) {
		m_allListeners.remove(listener);
	}

	public synchronized void removeListener(FeatureKey key, ViewChangeListener listener) {
		List<ViewChangeListener> list = m_listeners.get(key);
		if (list != null) {
			list.remove(listener);
		}
	}

	/** Starts a batch of changes. */
	public synchronized void begin() {
		m_batchDepth++;
	}

	/** Ends a batch; at the outermost end the changed features are told. */
	public void end() {
		List<Feature> changed;
		synchronized (this) {
			if (m_batchDepth == 0 || --m_batchDepth > 0) {
				return;
			}
			changed = new ArrayList<Feature>(m_pending);
			m_pending.clear();
		}
		for (Feature feature : changed) {
			fire(feature);
		}
	}

	private void featureChanged(Feature feature) {
		synchronized (this) {
			if (m_batchDepth > 0) {
				m_pending.add(feature);
				return;
			}
		}
		fire(feature);
	}

	private void fire(Feature feature) {
		List<ViewChangeListener> listeners;
		synchronized (this) {
			listeners = new ArrayList<ViewChangeListener>(m_allListeners);
			List<ViewChangeListener> keyed = m_listeners.get(feature.getInfo());
			if (keyed != null) {
				listeners.addAll(keyed);
			}
		}
		FeatureEvent event = new FeatureEvent(feature);
		for (ViewChangeListener listener : listeners) {
			try {
				listener.onChanged(event);
			} catch (Exception e) {
				Log.logError("Error while notifying feature change of " + feature.getName(), e);
			}
		}
	}
	// (coreB-2) members whose types stand in the large cycle; the lead moves them in when it is clear
	private feature.lh.LiquidHoursRegistry m_liquidHours;
	private feature.calendars.CalendarFactory m_calendars;

	/** The liquid hours of the contracts asked for so far: one registry for the session. */
	public synchronized feature.lh.LiquidHoursRegistry getLiquidHoursRegistry() {
		if (m_liquidHours == null) {
			m_liquidHours = new feature.lh.LiquidHoursRegistry();
		}
		return m_liquidHours;
	}

	/** The liquid hours registry under the name that the exercise orders use. */
	public feature.lh.LhRegistry getLhRegistry() {
		return getLiquidHoursRegistry();
	}

	/** The application's service of that name (ClientServices), null if there is none. */
	public Object getFeature(String name) {
		return jclient.ClientApp.getInstance().getServices().getService(name);
	}

	/** The calendars feature: it opens calendars and makes street calendar contents from the defaults. */
	public synchronized feature.calendars.CalendarFactory getCalendars() {
		if (m_calendars == null) {
			m_calendars = new feature.calendars.CalendarFactory();
		}
		return m_calendars;
	}

	// (cycle-last B) the column selector of the session's features, made once: the column menus
	// register their feature items with it
	private ColumnSelector m_selector;

	public synchronized ColumnSelector selector() {
		if (m_selector == null) {
			m_selector = new ColumnSelector(this);
		}
		return m_selector;
	}

	/** Opens the fundamentals of a bond's issuer (the issuer columns' click). */
	private final feature.company.issuer.IssuerFeature m_issuerFeature = new feature.company.issuer.IssuerFeature();

	public feature.company.issuer.IssuerFeature getIssuerFeature() {
		return m_issuerFeature;
	}

	/** The quotes of the fundamentals page (its quote and market summary section). */
	public Feature quotes() {
		return registry().getFeature(FeatureFlags.QUOTES);
	}

	/** The company events: the fundamentals page lists the next events of the company. */
	public Feature companyEvents() {
		return registry().getFeature(FeatureFlags.COMPANY_CALENDAR);
	}

	/** The watchlists feature: while it is on, changes of the watchlists are told to their windows. */
	public Feature getWatchlistFeature() {
		return registry().getFeature(FeatureFlags.WATCHLISTS);
	}

	/** @return True if the fundamentals data (such as the quote details' fundamentals fields) is on. */
	public boolean isFundamentalsEnabled() {
		return isEnabled(FeatureFlags.REUTERS_FUNDAMENTALS);
	}

	private final PortfolioFilter m_portfolioFilter = new PortfolioFilter();

	/** The filter of the session's portfolio that the option exercise page applies. */
	public PortfolioFilter getPortfolioFilter() {
		return m_portfolioFilter;
	}

	/** @return True if the bond ratings are on. */
	public boolean ratingFeature() {
		return isEnabled(FeatureFlags.RATING);
	}

	public boolean secondRatingFeature() {
		return isEnabled(FeatureFlags.SECOND_RATING);
	}

	public boolean moodyFeature() {
		return isEnabled(FeatureFlags.MOODY);
	}

	public boolean fitchFeature() {
		return isEnabled(FeatureFlags.FITCH);
	}

	public boolean reutFundFeature() {
		return isFundamentalsEnabled();
	}

	public boolean ibisFeature() {
		return isEnabled(FeatureFlags.IBIS);
	}

	public boolean msOwnFeature() {
		return isEnabled(FeatureFlags.MS_OWN);
	}

	public boolean extraFeature() {
		return isEnabled(FeatureFlags.EXTRA);
	}

	/** @return True if the diagnostics dump also writes the account service. */
	public boolean isAccountDumpEnabled() {
		return isEnabled(FeatureFlags.ACCOUNT_DUMP);
	}
}
