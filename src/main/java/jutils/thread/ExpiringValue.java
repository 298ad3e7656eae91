package jutils.thread;

/** A value under a key, kept in an ExpiringMap until it is old. */
@SuppressWarnings("rawtypes")
public class ExpiringValue<K extends Comparable, V> extends Expirable {

	private final K key;
	private final V value;

	public ExpiringValue(K key, V value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public K getKey() { return key; }

	public V getValue() { return value; }
}
