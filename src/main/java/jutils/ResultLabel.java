package jutils;

/** Supplies a result when asked. */
public interface ResultLabel<T> {

	T get();
}
