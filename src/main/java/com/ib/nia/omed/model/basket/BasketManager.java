package com.ib.nia.omed.model.basket;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The baskets known to the views. An opened basket is a copy to edit; closing it drops the copy,
 * storing a basket keeps it and tells the listeners.
 */
public final class BasketManager {

	private static final BasketManager INSTANCE = new BasketManager();

	private final Map<ContractID, BasketEntry> baskets = new LinkedHashMap<>();
	private final Map<ContractID, BasketEntry> opened = new LinkedHashMap<>();
	private final List<BasketListener> listeners = new CopyOnWriteArrayList<>();

	private BasketManager() {
	}

	public static BasketManager getInstance() {
		return INSTANCE;
	}

	public void addListener(BasketListener listener) {
		listeners.add(listener);
	}

	public void removeListener(BasketListener listener) {
		listeners.remove(listener);
	}

	public synchronized List<BasketEntry> getBaskets() {
		return new ArrayList<>(baskets.values());
	}

	/**
	 * @return the copy to edit of the basket, the same one until it is closed; null for an unknown basket
	 */
	public synchronized BasketEntry openBasket(ContractID conid) {
		BasketEntry entry = opened.get(conid);
		if (entry == null && baskets.containsKey(conid)) {
			entry = baskets.get(conid).copy();
			opened.put(conid, entry);
		}
		return entry;
	}

	public synchronized void closeBasket(ContractID conid) {
		opened.remove(conid);
	}

	/**
	 * Stores the basket and tells the listeners: an update of a known basket, or a new basket.
	 */
	public void putBasket(BasketEntry entry) {
		boolean known;
		synchronized (this) {
			known = baskets.put(entry.getConid(), entry) != null;
		}
		for (BasketListener listener : listeners) {
			if (known)
				listener.onItemUpdated(entry);
			else
				listener.onBasketChanged(entry);
		}
	}

}
