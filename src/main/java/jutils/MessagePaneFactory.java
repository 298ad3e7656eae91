package jutils;

/** Decides which items are shown. */
public interface MessagePaneFactory<T> {

	boolean accept(T item);
}
