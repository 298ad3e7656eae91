package jutils;

import java.util.Comparator;

import jutils.pattern.functor.Functor;

/** Compares items by a key taken from each of them. */
public class KeyedComparator<T, K> implements Comparator<T> {

	private final Functor<T, K> key;
	private final Comparator<K> order;

	public KeyedComparator(Functor<T, K> key, Comparator<K> order) {
		this.key = key;
		this.order = order;
	}

	@Override
	public int compare(T a, T b) {
		return order.compare(key.apply(a), key.apply(b));
	}
}
