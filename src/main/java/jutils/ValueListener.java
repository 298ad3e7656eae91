package jutils;

/** Is handed a value when it arrives. */
public interface ValueListener<T> {

	void onValue(T value);
}
