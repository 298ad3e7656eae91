package jutils.async;

/** Is handed a value when it arrives. */
public interface Callback<V> {

	void execute(V value);
}
