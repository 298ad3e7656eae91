package jutils;

/** Something that tells whether another stands for the same entity. */
public interface Identified {

	boolean matches(Identified other);
}
