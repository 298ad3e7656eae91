package jutils;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

/** Text helpers; the tests and conventions are the ones of Log, which most of these hand on to. */
public final class StringUtils {

	/** Whole numbers with grouping, as auction sizes show. */
	public static final NumberFormat NUMBER_FORMAT = Log.createNumberFormat(null, 0, 0, true);

	/** The shared state marker, as Log keeps it. */
	private static volatile StringUtils[] s_marks;

	private StringUtils() {
	}

	public static StringUtils[] current() { return s_marks; }
	public static void process(StringUtils[] marks) { s_marks = marks; }

	public static boolean isEmpty(String s) { return s == null || s.isEmpty(); }
	public static boolean isNotEmpty(String s) { return !isEmpty(s); }
	public static boolean isBlank(String s) { return Log.isBlank(s); }
	public static boolean isValid(double d) { return Log.isValid(d); }
	public static boolean startsWith(String s, String prefix) { return Log.startsWith(s, prefix); }
	public static boolean equalsIgnoreCase(String a, String b) { return Log.equalsIgnoreCase(a, b); }
	public static boolean nullSafeEquals(String a, String b) { return Log.stringsEqual(a, b); }
	public static String normalize(String s) { return Log.normalize(s); }
	public static String toHtml(String s) { return Log.toHtml(s); }
	public static String wrap(String s, int width) { return Log.wrap(s, "<br>", width); }
	public static void logException(Throwable t) { Log.logException(t); }
	public static void logStackTrace(Throwable t) { Log.logStackTrace(t); }

	/** True when every character is 7-bit ASCII; null is. */
	public static boolean isAscii(String s) {
		if (s == null) {
			return true;
		}
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) > 127) {
				return false;
			}
		}
		return true;
	}

	/** Splits on the literal separator into trimmed, non-empty parts. */
	public static List<String> split(String s, String separator) { return Log.split(s, separator, false); }

	/** Splits on the literal separator; with trim set, parts are trimmed and empty ones dropped. */
	public static List<String> split(String s, String separator, boolean trim) { return Log.split(s, separator, !trim); }

	public static List<String> splitToList(String s, String separator) { return Log.splitToList(s, separator); }

	/** The texts of all parts one after another; null parts add nothing. */
	public static String concat(Object... parts) {
		StringBuilder sb = new StringBuilder();
		if (parts != null) {
			for (Object p : parts) {
				if (p != null) {
					sb.append(p);
				}
			}
		}
		return sb.toString();
	}

	public static void appendAll(StringBuilder sb, String[] parts) {
		sb.append(concat((Object[]) parts));
	}

	public static String join(char separator, Object[] parts) {
		return parts == null ? "" : Log.join(String.valueOf(separator), java.util.Arrays.asList(parts));
	}

	public static String join(char separator, java.util.Collection<?> parts) {
		return Log.join(String.valueOf(separator), parts);
	}

	/** "name=true" style text for a flag, with a trailing blank. */
	public static String flagText(String name, boolean flag) { return name + "=" + flag + " "; }

	public static String formatNumber(double d, NumberFormat format) {
		return Log.isValid(d) ? format.format(d) : "";
	}

	/** The path with separators of this system and no doubled separators. */
	public static String normalizePath(String path) {
		if (path == null) {
			return null;
		}
		String p = path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
		String doubled = String.valueOf(File.separatorChar) + File.separatorChar;
		while (p.contains(doubled) && !p.startsWith(doubled)) {
			p = p.replace(doubled, String.valueOf(File.separatorChar));
		}
		return p;
	}

	/** The 32 bits of the value, highest first. */
	public static String toBitString(int value) {
		String s = Integer.toBinaryString(value);
		return "00000000000000000000000000000000".substring(s.length()) + s;
	}
}
