package jutils;

/** Null-safe object comparison. */
public final class ObjectUtils {

	private ObjectUtils() {
	}

	public static boolean areEqual(Object a, Object b) { return Log.areEqual(a, b); }
}
