package jutils;

import java.util.List;
import java.awt.Component;
import java.awt.Window;

/** Helpers of the tiles and tables; the tests, texts and logging are those of Log. */
public final class Utils {

	public static final String EMPTY = "";

	private static volatile Utils[] s_shared;

	private Utils() {
	}

	public static Utils[] getInstance() { return s_shared; }
	public static void setShared(Utils[] shared) { s_shared = shared; }

	public static boolean isEmpty(String s) { return Log.isEmpty(s); }
	public static boolean isNotEmpty(String s) { return Log.isNotEmpty(s); }
	public static boolean isBlank(String s) { return Log.isBlank(s); }
	public static boolean hasText(String s) { return Log.hasText(s); }
	public static boolean isNullOrEmpty(List<?> list) { return list == null || list.isEmpty(); }
	public static boolean isValid(double d) { return Log.isValid(d); }
	public static boolean equal(Object a, Object b) { return Log.equal(a, b); }
	public static boolean same(Object a, Object b) { return Log.same(a, b); }
	public static String toText(Object o) { return Log.toText(o); }
	public static boolean equalText(String a, String b) { return Log.equalText(a, b); }
	public static String toHtml(String s) { return Log.toHtml(s); }
	public static String wrap(String s, String lineBreak, int width) { return Log.wrap(s, lineBreak, width); }
	public static <T> List<T> listOf(Object... items) { return Log.listOf(items); }
	public static void log(String msg) { Log.log(msg); }
	public static void warning(String msg) { Log.warning(msg); }
	public static void logWarning(String msg) { Log.logWarning(msg); }
	public static void err(String msg) { Log.err(msg); }
	public static void logError(String msg) { Log.logError(msg); }
	public static void logError(Throwable t) { Log.logError(t); }
	public static void dispose(Object o) { Log.dispose(o); }
	public static void destroy(Object o) { Log.destroy(o); }

	/** Closes a registration through its close() or destroy(); failures are only logged. */
	public static void closeQuietly(Object registration) {
		try {
			if (registration instanceof AutoCloseable) {
				((AutoCloseable) registration).close();
			} else {
				Log.destroy(registration);
			}
		} catch (Exception e) {
			Log.warn("Error closing " + registration, e);
		}
	}

	/** The number with all its digits and grouping, e.g. 1,234,567.891. */
	public static String formatFull(double d) { return Log.isValid(d) ? Log.createNumberFormat(null, 0, 10, true).format(d) : ""; }

	public static Window getWindow(Component c) { return Log.getWindow(c); }
}
