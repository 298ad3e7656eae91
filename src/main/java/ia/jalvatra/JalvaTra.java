package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.service.ServiceFactory;

import bravania.OdmRequestRegisterITF;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Instrument2;

import jutils.Log;

/**
 * The workstation's client of the risk server: it subscribes the contracts of its portfolios at
 * the analytics service, keeps an entry per contract and the price scans by key, and hands the
 * prices that arrive to the portfolios, a batch at a time, on its dispatcher thread. The positions'
 * updates go to the risk server over its on-demand transport.
 */
public class JalvaTra {

	private static final long UPDATE_DELAY = 100L;

	private final RiskPricingService pricingService;
	private final CacheHolder cacheHolder;
	private final ContractSubscriptionManager subscriptions;
	private final PortfolioJalvaTra defaultPortfolio;
	private final Map<String, PortfolioJalvaTra> portfolios = new ConcurrentHashMap<>();
	private final Map<String, PriceScan> priceScans = new ConcurrentHashMap<>();
	private final Map<ContractID, JalvaTraEntry> entries = new ConcurrentHashMap<>();
	private final Map<ContractID, List<RiskPosition>> riskPositions = new ConcurrentHashMap<>();
	private final List<ChangeListener> changeListeners = new CopyOnWriteArrayList<>();
	private final AtomicBoolean updateScheduled = new AtomicBoolean();
	private final Map<Currency, Double> fxRates = new ConcurrentHashMap<>();
	private final Map<String, Map<Currency, Double>> cash = new ConcurrentHashMap<>();
	private final List<ResetListener> resetListeners = new CopyOnWriteArrayList<>();
	private final Dispatcher dispatcher = new Dispatcher("JalvaTra");
	private final MarkPriceManager priceMgr = new MarkPriceManager(this, false);

	public JalvaTra(ServiceFactory service, OdmRequestRegisterITF riskServer) {
		pricingService = new RiskPricingService(riskServer);
		cacheHolder = new CacheHolder(this);
		defaultPortfolio = new PortfolioJalvaTra(this, "");
		subscriptions = new ContractSubscriptionManager(this, cacheHolder, service);
	}

	/** The risk server, which takes the positions' updates. */
	public RiskPricingService getPricingService() {
		return pricingService;
	}

	/** Adds a position that the risk server holds for its contract. */
	public void addRiskPosition(RiskPosition position) {
		riskPositions.computeIfAbsent(position.getContractId(), id -> new CopyOnWriteArrayList<>()).add(position);
	}

	/** The positions held in the contract, or null for none. */
	public List<RiskPosition> getRiskPosition(ContractID contractId) {
		return riskPositions.get(contractId);
	}

	public CacheHolder getCacheHolder() {
		return cacheHolder;
	}

	/** The contract subscriptions, which switch the feed on and off. */
	public ContractSubscriptionManager controller() {
		return subscriptions;
	}

	public ContractSubscriptionManager getSubscriptions() {
		return subscriptions;
	}

	public Dispatcher getDispatcher() {
		return dispatcher;
	}

	public PortfolioJalvaTra getDefaultPortfolio() {
		return defaultPortfolio;
	}

	/** The portfolio of the key, or null when none was added. */
	public PortfolioJalvaTra getPortfolio(String key) {
		return portfolios.get(key);
	}

	/** Adds the portfolio of a key; its prices are then kept apart from the default portfolio's. */
	public PortfolioJalvaTra addPortfolio(String key) {
		PortfolioJalvaTra portfolio = portfolios.computeIfAbsent(key, k -> new PortfolioJalvaTra(this, k));
		subscriptions.addKey(key);
		return portfolio;
	}

	/** Adds a price scan under its key. */
	public void addPriceScan(String key, PriceScan scan) {
		priceScans.put(key, scan);
	}

	static Map<String, PriceScan> priceScans(JalvaTra owner) {
		return owner.priceScans;
	}

	static Map<ContractID, JalvaTraEntry> getEntries(JalvaTra owner) {
		return owner.entries;
	}

	/** The entry of the instrument, created on first use. */
	public JalvaTraEntry resolveEntry(Instrument2 instrument) throws JalvaTraException {
		if (instrument == null || instrument.conid() == 0) {
			throw new JalvaTraException("cannot resolve " + instrument);
		}
		JalvaTraEntry entry = entries.computeIfAbsent(new ContractID(instrument.conid()), id -> new JalvaTraEntry(id));
		if (entry.getContractParameter() == null) {
			// A contract resolved on its own is valued outside any combo: no economic value context.
			entry.setContractParameter(new ContractParameter(instrument, null));
		}
		entry.setResolved();
		return entry;
	}

	/** The entry of the contract, or null when it was never resolved. */
	public JalvaTraEntry getEntry(ContractID contractId) {
		return entries.get(contractId);
	}

	/** The contract's data changed: its entry is priced again with the next update. */
	public void updateContract(ContractID contractId) {
		JalvaTraEntry entry = entries.get(contractId);
		if (entry != null) {
			entry.setChanged(true);
		}
		scheduleUpdate();
	}

	/**
	 * Hands the pending prices to the portfolios shortly, once for all the calls that come before
	 * it runs.
	 */
	public void scheduleUpdate() {
		if (updateScheduled.compareAndSet(false, true)) {
			dispatcher.schedule(this::update, UPDATE_DELAY, TimeUnit.MILLISECONDS);
		}
	}

	void update() {
		updateScheduled.set(false);
		try {
			subscriptions.flushPending();
			for (JalvaTraEntry entry : entries.values()) {
				entry.setChanged(false);
			}
			notifyChanged();
		} catch (RuntimeException e) {
			Log.exception(e);
		}
	}

	public void addChangeListener(ChangeListener listener) {
		changeListeners.add(listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		changeListeners.remove(listener);
	}

	public void notifyChanged() {
		ChangeEvent event = new ChangeEvent(this);
		for (ChangeListener listener : changeListeners) {
			listener.stateChanged(event);
		}
	}

	/** The latest prices of the contracts, as the default portfolio keeps them. */
	public PortfolioJalvaTra getPrices() {
		return defaultPortfolio;
	}

	/** The rates of the currencies, by currency. */
	public Map<Currency, Double> getFxRates() {
		return fxRates;
	}

	/**
	 * The reference contract of the cash positions resolved: the cash is valued in its prices,
	 * which the price manager observes from now on.
	 */
	static void startRefPrices(JalvaTra owner, CashPositionMap cash, Instrument2 contract) {
		cash.setRefContract(contract);
		owner.priceMgr.observe(contract);
	}

	/** True while the feed's subscriptions are active. */
	public boolean isStarted() {
		return subscriptions.isActive();
	}

	/** A snapshot of the analysed portfolio's positions, under the portfolio's name. */
	public JalvaTraSnapshot createSnapshot(calvarel.ia.PortfolioAnalysisIf analysis) {
		return new JalvaTraSnapshot(this, String.valueOf(analysis.getPortfolio()));
	}

	/** Sets the account's cash in the currency. */
	public void addCash(JalvaTraType type, String account, Currency currency, double amount) {
		cash.computeIfAbsent(account, a -> new ConcurrentHashMap<>()).put(currency, amount);
	}

	/** Forgets what the account handed in. */
	public void clearAccount(String account) {
		cash.remove(account);
	}

	/**
	 * Starts the account over: its cash is dropped and, on the dispatcher, the reset listeners
	 * registered before hear once that the account is ready for its positions again (each reset
	 * registers its listener anew).
	 */
	public void resetAccount(String account) {
		clearAccount(account);
		List<ResetListener> listeners = new ArrayList<>(resetListeners);
		resetListeners.removeAll(listeners);
		dispatcher.execute(() -> {
			for (ResetListener listener : listeners) {
				listener.onJalvaTraAcctResetReady();
			}
		});
	}

	public void addResetListener(ResetListener listener) {
		if (!resetListeners.contains(listener)) {
			resetListeners.add(listener);
		}
	}

	public void removeResetListener(ResetListener listener) {
		resetListeners.remove(listener);
	}

	/** A thread of the risk client: its work runs there one task after the other. */
	public static class Dispatcher extends ScheduledThreadPoolExecutor {
		public Dispatcher(String name) {
			super(1, r -> {
				Thread t = new Thread(r, name);
				t.setDaemon(true);
				return t;
			});
		}

		/** Runs the task after the delay, in milliseconds. */
		public ScheduledFuture<?> schedule(Runnable task, long delayMillis) {
			return schedule(task, delayMillis, TimeUnit.MILLISECONDS);
		}
	}
}
