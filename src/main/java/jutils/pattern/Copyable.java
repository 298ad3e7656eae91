package jutils.pattern;

/** Makes a copy of itself. */
public interface Copyable<T> {

	T copy();
}
