package jutils;

import jalrotor.models.Callback;

/** Looks a key up in the background and hands the value to the callback. */
public interface AsyncLookup<K, V> {

	void lookup(K key, Callback<V> callback);
}
