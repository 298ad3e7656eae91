package jutils.thread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Values by key that arrive through subscriptions: the first request for a key subscribes to it,
 * each update keeps the newest value and hands it to the requests waiting for it, and later
 * requests get the kept value at once. Subclasses start and stop the subscriptions.
 */
public abstract class SubscriptionCache<K, V> {

	private final Map<K, V> values = new HashMap<>();
	private final Map<K, List<Consumer<? super V>>> waiting = new HashMap<>();

	/** Starts the subscription that will call update for key. */
	protected abstract void subscribe(K key);

	/** Ends the subscription of key. */
	protected abstract void unsubscribe(K key);

	/** Hands the value of key to consumer, at once when one is kept, else with the next update. */
	public void request(K key, Consumer<? super V> consumer) {
		V value;
		boolean first = false;
		synchronized (this) {
			value = values.get(key);
			if (value == null) {
				first = !waiting.containsKey(key);
				waiting.computeIfAbsent(key, k -> new ArrayList<>()).add(consumer);
			}
		}
		if (value != null) {
			consumer.accept(value);
		}
		else if (first) {
			subscribe(key);
		}
	}

	/** Withdraws a request that has not been answered yet. */
	public synchronized void cancel(K key, Consumer<? super V> consumer) {
		List<Consumer<? super V>> list = waiting.get(key);
		if (list != null) {
			list.remove(consumer);
		}
	}

	/** Keeps value as the newest for key and answers the requests waiting for it. */
	public void update(K key, V value) {
		List<Consumer<? super V>> answered;
		synchronized (this) {
			values.put(key, value);
			answered = waiting.remove(key);
		}
		if (answered != null) {
			for (Consumer<? super V> c : answered) {
				c.accept(value);
			}
		}
	}

	/** Forgets key and ends its subscription. */
	public void remove(K key) {
		synchronized (this) {
			values.remove(key);
			waiting.remove(key);
		}
		unsubscribe(key);
	}
}
