package jutils;

/** What adding to a sorted list did: put in a new entry, replaced an equal one, or nothing. */
public enum AddResult {
	INSERT,
	UPDATE,
	NO_CHANGE
}
