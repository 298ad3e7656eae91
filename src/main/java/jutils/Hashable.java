package jutils;

/** Something with its own notion of key equality and key hash (see KeyWrapper). */
public interface Hashable {

	boolean keyEquals(Hashable other);

	int keyHash();
}
