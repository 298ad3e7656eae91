package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.Volatility;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.price.Quote;
import com.ib.nia.control.ControlContext;
import com.ib.nia.histdb.HistDbWriter;
import com.ib.nia.service.RefStoreListener;
import com.ib.nia.service.ResultVisitor;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The reference data of the analytics control: the contracts, their latest prices, and their
 * dividends kept per channel (one dividend store a channel). Dividends of a non-automatic channel (entered by hand) take
 * precedence over the automatic ones.
 */
public class RefStore {

	private final ContractStore contractStore;
	private final HistDbWriter histDb;
	private final Map<ChannelType, DividendStore> dividendStores = new TreeMap<ChannelType, DividendStore>();
	private final Map<ContractID, ContractPrice> prices = new HashMap<ContractID, ContractPrice>();
	private final Map<ContractID, Set<ResultVisitor>> services = new HashMap<ContractID, Set<ResultVisitor>>();
	private final Map<ContractID, Volatility> volatilities = new HashMap<ContractID, Volatility>();
	private final Set<Currency> currencies = new LinkedHashSet<Currency>();
	private RateStore rateStore;

	public RefStore(ContractStore contractStore, HistDbWriter histDb) {
		this.contractStore = contractStore;
		this.histDb = histDb;
	}

	public ContractStore getContractStore() {
		return contractStore;
	}

	/**
	 * @return the cache of the contracts the store holds
	 */
	public ContractStore getContractCache() {
		return contractStore;
	}

	/**
	 * Keeps the prices of the quote as the contract's latest.
	 */
	public synchronized void putQuote(Quote quote) {
		prices.put(quote.getConid(), new ContractPrice(quote));
	}

	/**
	 * @return the latest prices of the contract; null before its first quote
	 */
	public synchronized ContractPrice getPrice(ContractID conid) {
		return prices.get(conid);
	}

	/**
	 * @return the dividend store of the channel, created on first use
	 */
	public synchronized DividendStore getDividendStore(ChannelType channel) {
		return dividendStores.computeIfAbsent(channel, c -> new DividendStore(histDb, c, contractStore));
	}

	/**
	 * Stores the dividend series on the channel. A series of a contract that the contract store
	 * does not hold is dropped by the dividend store.
	 */
	public void putDividends(DividendSeries dividends, ChannelType channel) {
		getDividendStore(channel).storeDividend(dividends);
	}

	/**
	 * @return the channel whose dividends apply to the contract: a non-automatic channel holding
	 *         dividends for it, else AUTO when that one does; null when no channel has any
	 */
	public synchronized ChannelType getDividendChannel(ContractID conid) {
		Contract contract = contractStore.getContract(conid);
		if (contract == null)
			return null;
		ChannelType result = null;
		for (Map.Entry<ChannelType, DividendStore> entry : dividendStores.entrySet()) {
			if (entry.getValue().getDividend(contract) == null)
				continue;
			if (!ChannelType.AUTO.equals(entry.getKey()))
				return entry.getKey();
			result = entry.getKey();
		}
		return result;
	}

	/**
	 * @return the contract of the id; null while the contract store does not hold it
	 */
	public Contract getContract(ContractID conid) {
		return contractStore.getContract(conid);
	}

	/**
	 * @return what loads the contracts the store does not hold yet
	 */
	public ContractStore getLoader() {
		return contractStore;
	}

	/**
	 * The service takes the reference data of the contract.
	 */
	public synchronized void subscribe(ContractID conid, ResultVisitor service) {
		services.computeIfAbsent(conid, c -> new LinkedHashSet<ResultVisitor>()).add(service);
	}

	public void unsubscribe(Contract contract, ResultVisitor service) {
		removeSubscriber(contract.getConid(), service);
	}

	public synchronized void removeSubscriber(ContractID conid, ResultVisitor service) {
		Set<ResultVisitor> set = services.get(conid);
		if (set != null && set.remove(service) && set.isEmpty())
			services.remove(conid);
	}

	/**
	 * @return the services that take the reference data of the contract
	 */
	public synchronized Set<ResultVisitor> getServices(ContractID conid) {
		Set<ResultVisitor> set = services.get(conid);
		return set == null ? Collections.<ResultVisitor>emptySet() : new LinkedHashSet<ResultVisitor>(set);
	}

	public synchronized boolean hasServices(ContractID conid) {
		return services.containsKey(conid);
	}

	/**
	 * @return the latest version of the contract the store holds; null when it holds none
	 */
	public Contract getLatestContract(ContractID conid) {
		return contractStore.getContract(conid);
	}

	/**
	 * Puts the contract in the contract store, so that its dividends and rates are kept.
	 */
	public void addContract(Contract contract) {
		contractStore.addContract(contract);
	}

	/**
	 * @return the dividend store of the channel whose dividends apply to the contract (AUTO when
	 *         no channel has any yet)
	 */
	public DividendStore getDividendStore(Contract contract) {
		ChannelType channel = getDividendChannel(contract.getConid());
		return getDividendStore(channel == null ? ChannelType.AUTO : channel);
	}

	/**
	 * @return the store of the rates of the currency, on the automatic channel
	 */
	public synchronized RateStore getRateStore(Currency currency) {
		if (rateStore == null)
			rateStore = new RateStore(new ControlContext(), histDb, ChannelType.AUTO);
		return rateStore;
	}

	public synchronized void addCurrency(Currency currency) {
		currencies.add(currency);
	}

	public synchronized Set<Currency> getCurrencies() {
		return new LinkedHashSet<Currency>(currencies);
	}

	public synchronized void putVolatility(ContractID conid, Volatility volatility) {
		volatilities.put(conid, volatility);
	}

	/**
	 * @return the volatility received for the option; null before the first one
	 */
	public synchronized Volatility getVolatility(OptionContract option) {
		return volatilities.get(option.getConid());
	}

	/**
	 * The service takes the reference data of the contract; a service that listens to the store
	 * hears of the contract at once.
	 */
	public void attachService(Contract contract, ResultVisitor service) {
		subscribe(contract.getConid(), service);
		if (service instanceof RefStoreListener)
			((RefStoreListener) service).onContract(contract.getConid(), ChannelType.AUTO);
	}
}
