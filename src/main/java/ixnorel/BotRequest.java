package ixnorel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jalrotor.PortfolioCashPosition;

/**
 * The cash positions of one group value: a value that the account update (RL, UL, AL) sends as a
 * list, one entry a symbol and currency, possibly split over the partitions of the account. The
 * entries added since the last partition was asked for belong to that partition; the group is
 * complete once every symbol and currency of its first list has arrived.
 */
public class BotRequest {
	private final String key;
	private final int expected;
	private final Map<String, PortfolioCashPosition> pending = new LinkedHashMap<String, PortfolioCashPosition>();
	private final Map<String, Map<String, PortfolioCashPosition>> partitions = new LinkedHashMap<String, Map<String, PortfolioCashPosition>>();

	/** The group of the key, expecting that many symbol and currency entries. */
	public BotRequest(String key, int expected) {
		this.key = key;
		this.expected = expected;
	}

	public String getKey() {
		return key;
	}

	/** Keeps the latest position of the symbol and currency until its partition is asked for. */
	public synchronized void add(String symbol, String currency, PortfolioCashPosition position) {
		pending.put(symbol + '/' + currency, position);
	}

	/** The positions of the partition (null: the whole account), taking those added since the last call. */
	public synchronized List<PortfolioCashPosition> getItems(String partitionKey) {
		String partition = partitionKey == null ? "" : partitionKey;
		Map<String, PortfolioCashPosition> items = partitions.get(partition);
		if (items == null) {
			items = new LinkedHashMap<String, PortfolioCashPosition>();
			partitions.put(partition, items);
		}
		items.putAll(pending);
		pending.clear();
		return new ArrayList<PortfolioCashPosition>(items.values());
	}

	/** The positions of every partition. */
	public synchronized List<PortfolioCashPosition> getItems() {
		List<PortfolioCashPosition> all = new ArrayList<PortfolioCashPosition>();
		for (Map<String, PortfolioCashPosition> items : partitions.values()) {
			all.addAll(items.values());
		}
		return all;
	}

	/** Whether every symbol and currency that the group expects has arrived in some partition. */
	public synchronized boolean isComplete() {
		Set<String> seen = new HashSet<String>();
		for (Map<String, PortfolioCashPosition> items : partitions.values()) {
			seen.addAll(items.keySet());
		}
		return seen.size() >= expected;
	}

	/** Whether every added position has been handed to a partition. */
	public synchronized boolean isReady() {
		return !partitions.isEmpty() && pending.isEmpty();
	}

	@Override
	public String toString() {
		return "BotRequest[" + key + ", " + expected + "]";
	}
}
