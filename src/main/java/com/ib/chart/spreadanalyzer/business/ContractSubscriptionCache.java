package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.Map;

import jclient.ContractInfo;

import jutils.thread.SubscriptionCache;

/**
 * A subscription cache keyed by contract whose subscriptions run by contract id: subclasses start
 * and stop the listening for an id, and their listeners hand back what arrives with
 * {@link #onValue} or {@link #onError}.
 */
abstract class ContractSubscriptionCache<V> extends SubscriptionCache<ContractInfo, V> {

	private final String name;
	private final Map<ContractID, ContractInfo> contracts = new HashMap<ContractID, ContractInfo>();

	/**
	 * @param name the cache's name in logs; null for the class name
	 */
	ContractSubscriptionCache(String name) {
		this.name = name == null ? getClass().getSimpleName() : name;
	}

	/** The value kept for a contract when its subscription brings none. */
	protected abstract V defaultValue();

	/** The value kept for a contract whose subscription failed with the given message. */
	protected abstract V errorValue(String key);

	protected abstract void startListening(ContractID key);

	protected abstract void stopListening(ContractID key);

	@Override
	protected void subscribe(ContractInfo contract) {
		ContractID id = new ContractID(contract.getConid());
		synchronized (contracts) {
			contracts.put(id, contract);
		}
		startListening(id);
	}

	@Override
	protected void unsubscribe(ContractInfo contract) {
		ContractID id = new ContractID(contract.getConid());
		synchronized (contracts) {
			contracts.remove(id);
		}
		stopListening(id);
	}

	/**
	 * Keeps the value that arrived for the contract id, or the default value when null arrived,
	 * and answers the requests waiting for that contract.
	 */
	void onValue(ContractID id, V value) {
		ContractInfo contract;
		synchronized (contracts) {
			contract = contracts.get(id);
		}
		if (contract != null) {
			update(contract, value == null ? defaultValue() : value);
		}
	}

	/**
	 * Answers the requests waiting for the contract id with the error value.
	 */
	void onError(ContractID id, String message) {
		ContractInfo contract;
		synchronized (contracts) {
			contract = contracts.get(id);
		}
		if (contract != null) {
			update(contract, errorValue(message));
		}
	}

	@Override
	public String toString() {
		return name;
	}
}
