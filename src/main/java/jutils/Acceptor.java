package jutils;

/** Decides which values pass. */
public interface Acceptor<T> {

	boolean accept(T value);
}
