package jutils;

/** Decides which items are shown. */
public interface ItemFilter<T> {

	boolean accept(T item);
}
