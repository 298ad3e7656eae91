package jutils;

/** Takes values of one type, one at a time. */
public interface Consumer2<T> {

	void accept(T value);
}
