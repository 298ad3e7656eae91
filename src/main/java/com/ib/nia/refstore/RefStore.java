package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.price.Quote;
import com.ib.nia.histdb.HistDbWriter;

import java.util.HashMap;
import java.util.Map;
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

	public RefStore(ContractStore contractStore, HistDbWriter histDb) {
		this.contractStore = contractStore;
		this.histDb = histDb;
	}

	public ContractStore getContractStore() {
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
}
