package jutils;

/** Something found by its key. */
public interface Keyed {

	Object getKey();
}
