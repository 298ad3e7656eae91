package jutils.pattern;

/** Copies of copyable lists and values. */
public final class Copies {

	private Copies() {
	}

	/** The source's copy; null gives null. */
	public static <T extends Copyable<T>> T copyOf(T source) {
		return source == null ? null : source.copy();
	}
}
