package jclient;

import java.util.Set;
import java.util.TreeMap;

/**
 * The accounts an order's fills were allocated to, by allocation index: each entry's account code
 * and amount. A post-trade revision sends them back as they stand.
 */
public class OrderAllocations
{
	/** One allocation: the account code it goes to. */
	public static class Entry
	{
		private final String code;

		Entry(String code) {
			this.code = code;
		}

		public String code() {
			return code;
		}
	}

	private final TreeMap<Integer, Entry> entries = new TreeMap<>();
	private final TreeMap<Integer, Double> amounts = new TreeMap<>();

	public synchronized void put(int index, String code, double amount) {
		entries.put(index, new Entry(code));
		amounts.put(index, amount);
	}

	public synchronized int size() {
		return entries.size();
	}

	/** The allocation indices, ascending. */
	public synchronized Set<Integer> indices() {
		return new java.util.TreeSet<>(entries.keySet());
	}

	public synchronized Entry get(int index) {
		return entries.get(index);
	}

	/** The amounts by allocation index; Double.MAX_VALUE (unset) where an index holds none. */
	public synchronized double[] amounts() {
		double[] result = new double[entries.isEmpty() ? 0 : entries.lastKey() + 1];
		java.util.Arrays.fill(result, Double.MAX_VALUE);
		amounts.forEach((index, amount) -> result[index] = amount);
		return result;
	}
}
