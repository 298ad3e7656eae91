package com.ib.chart.spreadanalyzer.gui;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import jclient.ContractKey;

/**
 * Manages the spread series of the registered securities and passes the
 * last value of the selected one to the active entry.
 */
public class SpreadSeriesManager implements twslaunch.trader.common.Destroyable {
	private final ConcurrentMap<ContractKey, SpreadSeries> entries =
	new ConcurrentHashMap<ContractKey, SpreadSeries>();
	/**
	 * Holds the last value and inverted flag each series reported, so that selecting its key later
	 * can replay them to the active entry.
	 */
	private final Map<ContractKey, Map.Entry<Double, Boolean>> lastValues =
		new ConcurrentHashMap<ContractKey, Map.Entry<Double, Boolean>>();
	
	private ContractKey currentKey = ContractKey.NONE;
	private SpreadSeries activeEntry;
	
	public SpreadSeriesManager() {
	}
	
	public Set<ContractKey> getKeys() {
		return entries.keySet();
	}
		
	/**
	 * Registers a security and starts its series, unless it was registered already.
	 */
	public void register(ContractKey key) {
		// A new series is built on every call, but only the one that putIfAbsent actually stores
		// is ever started.
		SpreadSeries newEntry = new SpreadSeries(key) {
			@Override
			public void onValue(double value, boolean inverted) {
				lastValues.put(key, new AbstractMap.SimpleImmutableEntry<Double, Boolean>(value, inverted));
				// The field is read once so that the null check and the update use the same entry,
				// even if setActiveEntry runs in between.
				SpreadSeries active = activeEntry;
				if (currentKey.equals(key) && active != null) {
					active.update(value, inverted);
				}
			}
		};
		
		// Registering a key twice is a no-op, so no second series is started for it.
		SpreadSeries entry = entries.putIfAbsent(key, newEntry);
		if (entry == null) {
			entry = newEntry;
			entry.start();
		}
	}


	/**
	 * Un-registers a security and stops its series.
	 */
	public void unregister(ContractKey key) {
		// Unregistering an unknown key does nothing.
		SpreadSeries entry = entries.remove(key);
		if (entry != null) {
			entry.stop();
		}
	}

	
	/**
	 * Informs this manager that the given entry is the one that is currently active.
	 */
	public void setActiveEntry(SpreadSeries entry) {
		this.activeEntry = entry;
	}
	
	/**
	 * Selects the given security; a null key selects {@link ContractKey#NONE}.
	 */
	public void select(ContractKey key) {
		ContractKey usey = key != null ? key : ContractKey.NONE;
		// Reselecting the current key, or selecting an invalid one, leaves the selection
		// unchanged.
		if ((currentKey.equals(usey)) || (ContractKey.isInvalid(usey))) {
			return;
		}
		// This must be set before refresh, which returns early unless the key is the current one.
		currentKey = usey;
		refresh(usey);
	}

	/**
	 * Passes the last value known for the given security to the active entry,
	 * if that security is the selected one.
	 */
	public void refresh(ContractKey key) {
		if ((!currentKey.equals(key)) || (ContractKey.isInvalid(key))) {
			return;
		}
		if (activeEntry == null) {
			return;
		}

		Map.Entry<Double, Boolean> entry = lastValues.get(key);

		// If no value has arrived for the key yet, Double.MAX_VALUE with inverted false is passed.
		activeEntry.update(entry == null
				? Double.MAX_VALUE
				: entry.getKey(), entry == null
				? false
				: entry.getValue());
	}
	
	
	@Override
	public void destroy() {
		// The keySet iterator of a ConcurrentHashMap never throws ConcurrentModificationException.
		// An entry already removed by unregister yields null here and is skipped.
		for (Iterator<ContractKey> it = entries.keySet().iterator(); it.hasNext(); ) {
			ContractKey key = it.next();
			SpreadSeries entry = entries.remove(key);
			if (entry != null) {
				entry.stop();
			}
		}
	}
}
