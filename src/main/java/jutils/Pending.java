package jutils;

/** A pacing timer that says when the next refresh may run. */
public interface Pending {

	boolean isReady();
}
