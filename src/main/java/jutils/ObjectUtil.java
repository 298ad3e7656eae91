package jutils;

/** Helpers for possibly-null objects. */
public final class ObjectUtil {

	private ObjectUtil() {
	}

	@SafeVarargs
	public static <T> T firstNonNull(T... values) { return Log.firstNonNull(values); }
}
