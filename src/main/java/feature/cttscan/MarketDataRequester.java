package feature.cttscan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.SubscriptionKey;
import jclient.record.MarketDataRecord;

/**
 * Requests the market data of a CTT scan's contracts for the scan requests that show them: a
 * contract is subscribed at the farm while at least one request holds it. The records that a
 * request activates are kept with it until it lets go of its last contract.
 */
public class MarketDataRequester {

	private final Map<Integer, SubscriptionKey> keys = new HashMap<Integer, SubscriptionKey>();
	private final Map<Integer, List<String>> holders = new HashMap<Integer, List<String>>();
	private final Map<String, List<MarketDataRecord>> records = new HashMap<String, List<MarketDataRecord>>();

	/** The request holds the contract; the first holder subscribes it at the farm. */
	public synchronized void subscribe(Instrument2 instrument, String requestId) {
		List<String> requests = holders.get(instrument.getConid());
		if (requests == null) {
			requests = new ArrayList<String>();
			holders.put(instrument.getConid(), requests);
			ClientApp app = ClientApp.isRunning() ? ClientApp.instance() : null;
			if (app != null && app.getMarketDataFarm() != null) {
				keys.put(instrument.getConid(), app.getMarketDataFarm().subscribe(instrument, jccp.MarketDataType.TOP));
			}
		}
		requests.add(requestId);
	}

	/** The request lets go of the contract; the last holder ends its farm subscription. */
	public synchronized void unsubscribe(Instrument2 instrument, String requestId) {
		List<String> requests = holders.get(instrument.getConid());
		if (requests == null || !requests.remove(requestId)) {
			return;
		}
		if (requests.isEmpty()) {
			holders.remove(instrument.getConid());
			SubscriptionKey key = keys.remove(instrument.getConid());
			if (key != null && ClientApp.isRunning()) {
				ClientApp.instance().getMarketDataFarm().unsubscribe(key);
			}
		}
		if (!holds(requestId)) {
			records.remove(requestId);
		}
	}

	private boolean holds(String requestId) {
		for (List<String> requests : holders.values()) {
			if (requests.contains(requestId)) {
				return true;
			}
		}
		return false;
	}

	/** A scan entry's contract, held like any other. */
	public void subscribeEntry(Instrument2 instrument, String requestId) {
		subscribe(instrument, requestId);
	}

	public void unsubscribeEntry(Instrument2 instrument, String requestId) {
		unsubscribe(instrument, requestId);
	}

	/** Keeps a record that the request activated. */
	public synchronized void subscribe(MarketDataRecord record, String requestId) {
		records.computeIfAbsent(requestId, k -> new ArrayList<MarketDataRecord>()).add(record);
	}

	/** Whether any request holds the contract. */
	public synchronized boolean isSubscribed(Instrument2 instrument) {
		return holders.containsKey(instrument.getConid());
	}
}
