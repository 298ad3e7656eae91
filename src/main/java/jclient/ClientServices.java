package jclient;

import jsmart.ExchangeRegistry;

/**
 * The data services that the application shares between its windows and routers; each service is
 * one instance for the life of the application.
 */
public class ClientServices
{
	private final ExchangeRegistry exchangeRegistry = new ExchangeRegistry();

	/** The services that callers look up by name. */
	private final java.util.Map<String, Object> named = new java.util.HashMap<String, Object>(java.util.Map.of(
		"OptionExerciseMgr", new trader.exercise.OptionExerciseManager(),
		"WebBrowserMgr", new jclient.action.WebBrowserMgr(),
		"MapStorageMgr", new feature.partitions.storage.MapStorageManager(),
		"ComboConfigMgr", new feature.combo.ComboConfigManager(),
		"ClearingHouseMgr", new feature.optionexercise.clearing.ClearingHouseMgr(),
		"OptionInTheMoneyMgr", new feature.exercise.feed.OptionInTheMoneyMgr(),
		"ExchangeTradingStatusMgr", new feature.exercise.feed.ExchangeTradingStatusMgr(),
		"AdditionalParametersPopupFactory", new trader.extendedentry.factory.ExtendedPopupFactory(),
		"MultiChartsMgr", new ixnorel.multichart.MultiChartsMgr(),
		"JtsNotificationMgr", new feature.notification.NotificationMgr()));

	{
		// (diag) the daily P&L of the accounts, which the diagnostics dump and the private hotkeys reach
		named.put("DailyPnLMgr", new feature.pnl.DailyPnLMgr());
		// (bot) the trading assistant's manager, which its window starts
		named.put("BotMgr", new feature.bot.statemachine.BotManager());
		// (chart) the trendlines and markers that the charts of one contract share
		named.put(com.ib.chart.share.TrendlineShareManager.SERVICE_NAME, new com.ib.chart.share.TrendlineShareManager());
	}

	/** The service of that name, null if there is none. */
	public Object getService(String name) {
		return named.get(name);
	}

	/** The service of that name, for the callers that look it up as in a naming context. */
	public Object lookup(String name) throws javax.naming.NameNotFoundException {
		Object service = named.get(name);
		if (service == null) {
			throw new javax.naming.NameNotFoundException(name);
		}
		return service;
	}

	/** The company data of instruments, which the fundamentals dialog requests. */
	private final feature.company.CompanyDataManager companyDataManager = new feature.company.CompanyDataManager();

	public feature.company.CompanyDataManager getCompanyDataManager() {
		return companyDataManager;
	}

	/** The next dividends of the contracts that the dividend columns show. */
	private final jcolumn.dividends.DividendRegistry dividendRegistry = new jcolumn.dividends.DividendRegistry();

	public jcolumn.dividends.DividendRegistry getDividendRegistry() {
		return dividendRegistry;
	}

	/** The products the user has chosen to work with, by product group. */
	private final feature.productuniverse.permuniv.ProductUniverse productUniverse = new feature.productuniverse.permuniv.ProductUniverse();

	public feature.productuniverse.ProductUniverseBase<?, ?> getProductUniverse() {
		return productUniverse;
	}

	/** The exchanges that the data services know, which the historical data router routes to. */
	public ExchangeRegistry getExchangeRegistry() {
		return exchangeRegistry;
	}

	// the trading hours of contracts and their indicative contracts, one service
	private final cybezo.data.TradingHoursService tradingHours = new cybezo.data.TradingHoursService();

	public cybezo.data.TradingHoursService getTradingHours() {
		return tradingHours;
	}

	public cybezo.data.TradingHoursService getIndicativeContracts() {
		return tradingHours;
	}

	// the contracts whose data stands in for an indicative contract's
	private final cybezo.IndicativeDataService indicativeData = new cybezo.IndicativeDataService();

	public cybezo.IndicativeDataService getIndicativeDataService() {
		return indicativeData;
	}

	/** Resolves the account portal's pages; internal users may not open the subscription page. */
	private final feature.ssoserver.BrowserLauncher browserLauncher = new feature.ssoserver.BrowserLauncher(!jutils.DataUtil.isInternal());

	public feature.ssoserver.BrowserLauncher browserLauncher() {
		return browserLauncher;
	}

	/**
	 * The session's side of the order presets, over the session's preset manager as it stands now:
	 * the manager and the preset sync flag arrive with the login.
	 */
	public jfix.TradingSession getTradingSession() {
		return new jfix.TradingSession(ClientApp.getInstance().getPresetService(), ClientApp.isPresetSyncEnabled());
	}

	/** The diagnostics that count the reports of unexpected states. */
	public twslaunch.jutils.IDiagnostics getDiagnostics() {
		return jutils.Diagnostics.INSTANCE;
	}

	private final ShortSaleSettings shortSaleSettings = new ShortSaleSettings();

	public ShortSaleSettings getShortSaleSettings() {
		return shortSaleSettings;
	}

	/** The combo transfers applied to the combo positions. */
	private final feature.combo.position.ComboTransfers comboTransfers = new feature.combo.position.ComboTransfers();

	public feature.combo.position.ComboTransfers getComboTransfers() {
		return comboTransfers;
	}

	/** The locks of the portfolios that are edited or analysed. */
	private final ia.portfolio.PortfolioLockManager portfolioLockManager = new ia.portfolio.PortfolioLockManager();

	public ia.portfolio.PortfolioLockManager getPortfolioLockManager() {
		return portfolioLockManager;
	}

	// (diag) the services that the diagnostics dump writes, under the names it calls them
	public trader.common.ContractRequests getRequestRegistry() { return ClientApp.getInstance().contractRequests(); }
	public rallero.SubscriptionRegistry getMarketDepthService() { return ClientApp.getInstance().getMarketDataFarm().getService(); }
	public jconnection.feed.FeedForwarder getTickService() { return ClientApp.getInstance().getDispatcher(); }
	public jalrotor.GroupService getAllocationService() { return ClientApp.getInstance().getGroupService(); }
	public talrenex.ExecutionTracker getTradeLog() { return ClientApp.getInstance().getExecutionTracker(); }
	public brokerage.AccountSummary getAccountSummary() { return ClientApp.getInstance().getPortfolio().getAccountSummary(); }
	public jfix.SessionService getAccountService() { return ClientApp.getInstance().getSessionService(); }
	public feature.notification.NotificationMgr getAlertService() { return (feature.notification.NotificationMgr) getService("JtsNotificationMgr"); }
	public ClientApp.Events getEventService() { return ClientApp.getInstance().events(); }

	/** Where the news sections go in a dump: with the market data, their details with the trades. */
	private final feature.rss.RssWriter rssWriter = new feature.rss.RssWriter(feature.diagnostics.DumpCategory.DATA, feature.diagnostics.DumpCategory.TRADES);

	public feature.rss.RssWriter getRssWriter() { return rssWriter; }

	public feature.company.CompanySearchService getCompanySearch() { return ClientApp.getInstance().contractSearch(); }
	public ClientApp.Events getEvents() { return ClientApp.getInstance().events(); }

	/** Hear whether the market data feed is active (true) or stopped (false). */
	private final java.util.List<java.util.function.Consumer<Boolean>> feedListeners = new java.util.concurrent.CopyOnWriteArrayList<java.util.function.Consumer<Boolean>>();
	/** Hear how the connections of the services stand together. */
	private final java.util.List<java.util.function.Consumer<rallero.AllServiceStatus>> statusListeners = new java.util.concurrent.CopyOnWriteArrayList<java.util.function.Consumer<rallero.AllServiceStatus>>();
	/** The history queries that found no route, kept until routes change. */
	private final java.util.List<rallero.HmdsQuery> pendingRoutes = new java.util.concurrent.CopyOnWriteArrayList<rallero.HmdsQuery>();

	public java.util.List<java.util.function.Consumer<Boolean>> getFeedListeners() { return feedListeners; }
	public java.util.List<java.util.function.Consumer<rallero.AllServiceStatus>> getStatusListeners() { return statusListeners; }
	public java.util.List<rallero.HmdsQuery> getPendingRoutes() { return pendingRoutes; }
	public scanner.ScanManager getScannerManager() { return ClientApp.getInstance().getScannerManager(); }

	// (api, option combos) the derivatives of underlyings, under the name their callers look up
	{
		named.put("LightWeightDerivativeRequestManager", new feature.derivatives.LightWeightDerivativeRequestManager());
	}

	/** The session's contracts, whose details requests the option pricer's reference rollover makes. */
	public talrenex.ContractCache contractDetails() { return ClientApp.getInstance().contractDetails(); }

	/** Aggregates grouped positions into combo positions, for the position roll builder. */
	private final feature.combo.position.ComboAggregator comboAggregator = new feature.combo.position.ComboAggregator();

	public feature.combo.position.ComboAggregator getComboAggregator() {
		return comboAggregator;
	}
}
