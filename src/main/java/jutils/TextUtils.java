package jutils;

/** Helpers for names and number texts. */
public final class TextUtils {

	/** Characters a user-given name may not hold (they break file names and settings keys). */
	private static final String INVALID_CHARS = "\\/:*?\"<>|";

	private TextUtils() {
	}

	public static boolean hasInvalidChars(String s) {
		if (s == null) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			if (INVALID_CHARS.indexOf(s.charAt(i)) >= 0 || Character.isISOControl(s.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	public static String normalize(String s) { return Log.normalize(s); }

	/** The number text with a minus sign; empty text stays empty. */
	public static String negative(String s) { return Log.isEmpty(s) ? "" : "-" + s; }
}
