package jutils;

import java.util.List;

/** Helpers for lists of strings. */
public final class ListUtils {

	private ListUtils() {
	}

	public static boolean isNotEmpty(List<String> list) { return list != null && !list.isEmpty(); }
	public static String join(List<String> list, String separator) { return Log.join(separator, list); }

	/** The items joined with commas. */
	public static String a(List<String> list) { return Log.join(",", list); }
}
