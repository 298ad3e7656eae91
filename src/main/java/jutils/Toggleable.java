package jutils;

/** A flag that can be read. */
public interface Toggleable {

	boolean getValue();
}
