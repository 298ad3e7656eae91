package jutils;

import java.awt.Dimension;

/** Size comparison of layouts. */
public final class SizeUtils {

	private static volatile SizeUtils[] s_marks;

	private SizeUtils() {
	}

	public static void process(SizeUtils[] marks) { s_marks = marks; }
	public static SizeUtils[] current() { return s_marks; }

	/** Null-safe: two nulls are the same size. */
	public static boolean sameSize(Dimension a, Dimension b) {
		return a == null ? b == null : a.equals(b);
	}
}
