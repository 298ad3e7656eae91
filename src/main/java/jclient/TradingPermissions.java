package jclient;

import feature.selector.FeatureKey;

/**
 * What the session lets the user do with orders, read from the application: trading actions need
 * the trading mode (not financial data only) and a session that is not read-only; live trading
 * needs a trading session that is neither a paper nor a demo one.
 */
public class TradingPermissions
{
	private final ClientApp app;

	public TradingPermissions(ClientApp app) {
		this.app = app;
	}

	/** Whether a trading permission for the contract can be given to the account: a real account and a supported contract. */
	public static boolean isPermissionAvailable(jalrotor.def.AccountSpec account, Instrument2 contract) {
		return account != null && account.isRealAccount() && !Instrument2.isEmpty(contract) && contract.getSecType().isSupported();
	}

	/** Whether the user may ask for a trading permission from the program: only in a live trading session. */
	public static boolean canRequestOnline() {
		return ClientApp.hasInstance() && ClientApp.instance().permissions().isLiveTradingAllowed();
	}

	/** Whether orders may be entered, changed and sent. */
	public boolean allowsTradingAction() {
		return app.getApplicationMode() == ApplicationMode.TRADING && !ClientApp.isReadOnlyMode();
	}

	/** As allowsTradingAction: the name the demo and the scanner sidecar ask under. */
	public boolean isTradingAllowed() {
		return allowsTradingAction();
	}

	/** Whether option chains may be opened: the session has options enabled. */
	public boolean allowsOptionChains() {
		return ClientApp.isOptionsEnabled();
	}

	/** Whether option series may be shown (their layouts and windows): the session has options enabled. */
	public boolean allowsOptionSeries() {
		return ClientApp.isOptionsEnabled();
	}

	/** Whether option chains open in the new (Angular options) view rather than the classic one. */
	public boolean useNewOptionChain() {
		return app.isFeatureEnabled(feature.selector.FeatureFlags.ANGULAR_OPTIONS);
	}

	/** Whether the account windows may keep the history of the account (the server's account history flag). */
	public boolean isHistoryAllowed() {
		return ClientApp.useAccountHistory();
	}

	/** Whether the orders go to a live account (not a paper or demo one). */
	public boolean isLiveTradingAllowed() {
		return allowsTradingAction() && !ClientApp.isPaperMode() && !ClientApp.isDemoMode();
	}

	/** Whether the menus offer the linked page: the user has source links. */
	public boolean allowsLinkedPage() {
		return app.isFeatureEnabled(feature.selector.FeatureFlags.SOURCE_LINKS);
	}

	/** Whether the window bar's menu offers its window's extra item: the user has the extra permission. */
	public boolean allowsExtraItem() {
		return app.isFeatureEnabled(feature.selector.FeatureFlags.EXTRA_PERMISSION);
	}

	/** Whether the session may only look: no order, preset or setting is changed. */
	public boolean isReadOnly() {
		return ClientApp.isReadOnlyMode();
	}

	/** Whether the user may change the account selection: the session is not read-only. */
	public boolean isUnlocked() {
		return !isReadOnly();
	}

	/** Whether the feature is switched on for the user. */
	public boolean isAllowed(FeatureKey key) {
		return app.isFeatureEnabled(key);
	}

	/** Switches the feature on or off for the user. */
	public void setFlag(FeatureKey key, boolean on) {
		app.getFeatureManager().registry().getFeature(key).setEnabled(on);
	}
	// the order rules that the trade rows ask: the permissions answer them
	public TradingPermissions getOrderRules() {
		return this;
	}

	/** Whether an order may carry its own precautionary limits: orders may be entered and changed. */
	public boolean allowsPrecautionarySettings() {
		return allowsTradingAction();
	}
	/** Whether the user may change the order of an execution: trading is allowed and the order may be modified and is not locked. */
	public boolean canModify(talrenex.ExecReportElement report) {
		return isTradingAllowed() && report.isModifiable() && !report.isLocked();
	}

	/** Whether models may be deleted: by the users who may create them. */
	public boolean canDeleteModels() {
		return ClientApp.canCreateModels();
	}

	/** Whether the developer settings (the private hotkeys' tools) are permitted: in a development or internal run. */
	public boolean isAllowed() {
		return jutils.DataUtil.isDevMode() || jutils.DataUtil.isInternal();
	}

	/** Whether windows show the bar of their actions (activity section): trading actions are allowed. */
	public boolean allowsActivitySection() {
		return allowsTradingAction();
	}

	/** Whether the user may take paid services (research, newswires): a live trading session. */
	public boolean hasPaidAccess() {
		return isLiveTradingAllowed();
	}

	/** Whether an order may set the end time of its window: a VWAP order, while the VWAP times feature is on. */
	public boolean allowsEndTime(boolean vwap) {
		return vwap && isAllowed(feature.selector.FeatureFlags.VWAP_TIMES);
	}

	/** Whether the session serves snapshot data: it always shows frozen market data. */
	public boolean hasSnapshotData() {
		return ClientApp.alwaysShowsFrozenMarketData();
	}

	/** Whether the user may see frozen market data: the session always shows it, or the user chose to. */
	public boolean hasFrozenData() {
		rallero.MarketDataSettings settings = app.getMarketDataManager().getSettings();
		return hasSnapshotData() || (settings != null && (settings.isShowFrozenMarketData() || settings.isShowFrozenMarketDataForIndex()));
	}

	/** Whether the blotter offers the integrated ticket: orders may be entered and the user has order tickets. */
	public boolean allowsIntegratedTicket() {
		return allowsTradingAction() && app.isFeatureEnabled(feature.selector.FeatureFlags.ORDER_TICKETS);
	}

	/** Whether the allocations offer the money master option: an advisor's session with a master account. */
	public boolean isMoneyMasterEnabled() {
		return ClientApp.isAdvisor() && app.getAccountManager().getMasterAccount() != null;
	}

	// what the portfolio's view selectors offer
	/** Whether the user works with models (money manager's models of the accounts). */
	public boolean hasModels() {
		return ClientApp.isModelUser();
	}

	/** Whether the user's account views are the groups' alone: groups are shown and the user is no advisor. */
	public boolean isOnlyGroups() {
		return ClientApp.showsGroups() && !ClientApp.isAdvisor();
	}

	/** Whether the accounts may be grouped. */
	public boolean isGroupsAvailable() {
		return ClientApp.isGroupingEnabled();
	}

	/** Whether the combo routing section offers routing parameters for the legs: the user has combo routing. */
	public boolean hasRoutingParams() {
		return isAllowed(feature.selector.FeatureFlags.COMBO_ROUTING);
	}
}
