package feature.market.efp;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import feature.market.MarketListener;

import jclient.Instrument2;
import jclient.record.RecordListener;

/**
 * The listeners of the EFP contracts' market data: a contract's record is heard while it has
 * listeners, and each change of it is handed to them.
 */
public class EfpSubscriptions {
	private final Map<Instrument2, Set<MarketListener>> listeners = new ConcurrentHashMap<Instrument2, Set<MarketListener>>();
	private final Map<Instrument2, RecordListener<?>> records = new ConcurrentHashMap<Instrument2, RecordListener<?>>();

	public synchronized void add(Instrument2 contract, MarketListener listener) {
		listeners.computeIfAbsent(contract, c -> new CopyOnWriteArraySet<MarketListener>()).add(listener);
		if (!records.containsKey(contract)) {
			RecordListener<?> record = new RecordListener<Object>() {
				@Override
				public void recordChanged() {
					fire(contract);
				}
			};
			records.put(contract, record);
			contract.addRecordListener(record, ~0);
		}
	}

	public synchronized void remove(Instrument2 contract, MarketListener listener) {
		Set<MarketListener> set = listeners.get(contract);
		if (set == null) {
			return;
		}
		set.remove(listener);
		if (set.isEmpty()) {
			listeners.remove(contract);
			RecordListener<?> record = records.remove(contract);
			if (record != null) {
				contract.removeRecordListener(record);
			}
		}
	}

	/** Tells the contract's listeners that its market data changed. */
	public void fire(Instrument2 contract) {
		Set<MarketListener> set = listeners.get(contract);
		if (set != null) {
			for (MarketListener listener : set) {
				listener.onMarketData(contract);
			}
		}
	}
}
