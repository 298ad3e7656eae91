package feature.pb.data;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.async.AsyncCallback;

import scanner.ScanParameterResponse;
import scanner.sidecar.BacktestingListener;

/**
 * The portfolio builder's shared state: whether the data it needs has arrived.
 * Listeners are told when it has.
 */
public class PortfolioBuilderApp {
	private static final PortfolioBuilderApp INSTANCE = new PortfolioBuilderApp();

	private final List<BacktestingListener> listeners = new CopyOnWriteArrayList<BacktestingListener>();
	private final PortfolioStore stores = new PortfolioStore();
	private final PbConfiguration configuration = new PbConfiguration();
	private final PortfolioBuilderDataManager dataManager = new PortfolioBuilderDataManager();
	private final BacktestingToolTemplateDatabase templates = new BacktestingToolTemplateDatabase();
	private final Map<String, Date> nextSyncDates = new ConcurrentHashMap<String, Date>();
	private final PbSelection model = new PbSelection();
	private final TemplateLibrary library = new TemplateLibrary();
	private final TemplateService templateService = new TemplateService(library);
	private final PbAccount account = new PbAccount();
	private volatile boolean ready;
	private volatile FilterRegistry filterRegistry = new FilterRegistry(ScanParameterResponse.EMPTY, null, null, null);

	public static PortfolioBuilderApp getInstance() {
		return INSTANCE;
	}

	/** @return the library of templates the user added */
	public TemplateLibrary getLibrary() {
		return library;
	}

	private final StrategyStore strategyStore = new StrategyStore();

	public TemplateService getTemplateService() {
		return templateService;
	}

	/** @return the templates (getTemplates), as the template sidecar saves and watches them */
	public BacktestingToolTemplateDatabase getTemplateStore() {
		return templates;
	}

	/** @return the strategies the backtesting tiles run, and their symbols' prices */
	public StrategyStore getStrategyStore() {
		return strategyStore;
	}

	/** @return the template sidecar's configuration, from the filter registry's parameters */
	public SidecarConfig getConfig() {
		return new SidecarConfig(filterRegistry);
	}

	public PbAccount getAccount() {
		return account;
	}

	/** @return the builder's selection: the template selected in it */
	public PbSelection getModel() {
		return model;
	}

	/** @return the store of deployed portfolios; it is loaded when the data arrives */
	public PortfolioStore getStores() {
		return stores;
	}

	/** @return the filters of the backtesting tool's scanner parameters; unavailable until they arrive */
	public FilterRegistry getFilterRegistry() {
		return filterRegistry;
	}

	/** The backtesting tool's scanner parameters have arrived (or been reset): templates use these filters. */
	public void setFilterRegistry(FilterRegistry registry) {
		filterRegistry = registry;
	}

	/** @return the backtesting tool templates; their listeners are told of each saved or deleted one */
	public BacktestingToolTemplateDatabase getTemplates() {
		return templates;
	}

	/** @return the portfolio builder's data: its models' watchdog */
	public PortfolioBuilderDataManager getDataManager() {
		return dataManager;
	}

	public PbConfiguration getConfiguration() {
		return configuration;
	}

	/** @return the settings of the portfolio builder: its configuration */
	public PbSettings getSettings() {
		return configuration;
	}

	/** @return true once the portfolio builder's data has arrived */
	public static boolean isReady() {
		return INSTANCE.ready;
	}

	/** The portfolio builder's data has arrived: it is ready, and its listeners are told. */
	public void onResponse() {
		ready = true;
		stores.setLoaded();
		notifyChanged();
	}

	/** Tells the listeners that the backtesting tool's scanner parameters changed: they read them again. */
	public void notifyChanged() {
		for (BacktestingListener listener : listeners) {
			listener.onResponse();
		}
	}

	/** A listener added again stays once. */
	public void addListener(BacktestingListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(BacktestingListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Hands the callback the next sync date of the template's model: the one the model's scan
	 * last reported, or an error while none has been.
	 */
	public void requestSyncDates(BacktestingToolTemplate template, Date lastDate, AsyncCallback<Date> callback) {
		Date next = template == null ? null : nextSyncDates.get(template.buildKey());
		if (next == null) {
			callback.onError(new Throwable("Unable to get next sync date"));
		} else {
			callback.onValue(next);
		}
	}

	/** The next sync date that the template's model scan reported. */
	public void setNextSyncDate(BacktestingToolTemplate template, Date next) {
		nextSyncDates.put(template.buildKey(), next);
	}
}
