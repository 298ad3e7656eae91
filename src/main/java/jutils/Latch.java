package jutils;

/** A flag shared between callbacks: set once something has happened. */
public class Latch {

	private volatile boolean set;

	public boolean isSet() { return set; }
	public void set(boolean value) { set = value; }
}
