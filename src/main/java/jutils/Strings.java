package jutils;

/** Null-safe text tests of the JSON helpers. */
final class Strings {

	private Strings() {
	}

	static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
