package jutils;

/** Is told of a change, with its value. */
public interface Notifier<T> {

	void update(T value);
}
