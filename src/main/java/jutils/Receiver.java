package jutils;

/** Is handed values as they arrive. */
public interface Receiver<T> {

	void receive(T value);
}
