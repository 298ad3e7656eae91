package jutils;

/** Text helpers of link patterns and bot input; the tests are those of Log. */
public final class TextUtil {

	private TextUtil() {
	}

	public static boolean isEmpty(String s) { return Log.isEmpty(s); }
	public static boolean isNotEmpty(String s) { return Log.isNotEmpty(s); }
	public static boolean equal(String a, String b) { return Log.equal(a, b); }
	public static boolean areEqual(String a, String b) { return Log.areEqual(a, b); }
	public static void invokeLater(Runnable r) { Log.invokeLater(r); }

	/** Replaces each "<tag>" ... with the values: tag "X" and values {a, b} turn "<X><X>" into "ab". */
	public static String replaceTag(String text, String tag, String[] values) {
		if (text == null || tag == null || values == null) {
			return text;
		}
		String marker = "<" + tag + ">";
		StringBuilder sb = new StringBuilder();
		int from = 0;
		int i = 0;
		int at;
		while (i < values.length && (at = text.indexOf(marker, from)) >= 0) {
			sb.append(text, from, at).append(values[i++]);
			from = at + marker.length();
		}
		return sb.append(text.substring(from)).toString();
	}
}
