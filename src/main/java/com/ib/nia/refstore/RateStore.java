/*
 * Caches one Bar2 rate per currency for a channel, along with details computed for an expiry built
 * from the controller's current date, plus pending currencies and labels. storeRate overwrites,
 * clears the pending mark and label, and forwards to every listener; removeRate forwards too.
 * publishRate fills only an empty slot, notifies no listener and writes to the history database
 * unless the channel is AUTO. Listeners are themselves RateStores, so forwarded calls run the same
 * code in each and reach their own listeners in turn.
 */
package com.ib.nia.refstore;

import com.ib.jolt.ref.interest.Bar2;
import com.ib.jolt.ref.interest.ChangeParameters;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.control.ControlContext;
import com.ib.nia.histdb.HistDbWriter;
import com.ib.nia.osa.RateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RateStore {
	private final HistDbWriter histDb;
	private final ChannelType channel;
	private final Map<Currency, Bar2> rates;
	private final Map<Currency, ChangeParameters> ratesDetails;
	private final Set<Currency> pendingCurrencies;
	private final List<RateStore> listeners;
	private final ControlContext controller;
	private final Map<Currency, String> labels = new HashMap<>();

	public RateStore(ControlContext controller, HistDbWriter histDb, ChannelType channel) {
		this.rates = new HashMap<Currency, Bar2>();
		this.ratesDetails = new HashMap<Currency, ChangeParameters>();
		this.pendingCurrencies = new HashSet<Currency>();
		this.listeners = new ArrayList<RateStore>();
		this.controller = controller;
		this.histDb = histDb;
		this.channel = channel;
	}

	public ChannelType getChannel() {
		return channel;
	}

	public Bar2 getRate(Currency currency) {
		return rates.get(currency);
	}

	public ChangeParameters getRateDetails(Currency currency) {
		return ratesDetails.get(currency);
	}

	protected void storeRate(Bar2 rate) {
		rates.put(rate.getCurrency(), rate);
		// Details are fixed at the date of storing and are not recomputed when the date later
		// changes.
		ratesDetails.put(rate.getCurrency(), rate.getDetails(createExpiry()));
		pendingCurrencies.remove(rate.getCurrency());
		labels.remove(rate.getCurrency());

		for (RateStore listener : listeners) {
			listener.storeRate(rate);
		}
	}

	public void publishRate(Bar2 rate) {
		if (rates.get(rate.getCurrency()) != null)
			return;
		rates.put(rate.getCurrency(), rate);
		ratesDetails.put(rate.getCurrency(), rate.getDetails(createExpiry()));
		if (ChannelType.AUTO.equals(channel))
			return;
		// AUTO rates are cached but never written to the history database.
		histDb.writeRate(rate, channel);
	}

	public void removeRate(Currency currency) {
		rates.remove(currency);
		// The pending mark is left in place, so hasRate can still report true after removal.
		ratesDetails.remove(currency);
		labels.remove(currency);

		for (RateStore listener : listeners) {
			listener.removeRate(currency);
		}
	}

	public void markPending(Currency currency) {
		pendingCurrencies.add(currency);
	}

	public boolean isPending(Currency currency) {
		return pendingCurrencies.contains(currency);
	}

	public boolean hasRate(Currency currency) {
		// A pending currency counts as having a rate, so it reports true before any rate arrives.
		return getRate(currency) != null || isPending(currency);
	}

	protected Expiry createExpiry() {
		return new Expiry(controller.currentDate());
	}

	public void addListener(RateListener rateListener) {
		// The listener is registered before the replay, and each replayed rate runs its storeRate,
		// which also clears its pending mark and label for that currency and passes the rate on to
		// its own listeners.
		listeners.add(rateListener);

		for (Bar2 rate : rates.values())
			rateListener.storeRate(rate);
	}

	public void removeListener(RateListener rateListener) {
		listeners.remove(rateListener);
	}

	public void setLabel(Currency currency, String label) {
		labels.put(currency, label);
	}

	public String getLabel(Currency currency) {
		return labels.get(currency);
	}
}
