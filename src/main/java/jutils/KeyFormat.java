package jutils;

import java.util.Locale;

/** Normalized key texts: trimmed, upper case, inner blanks collapsed. */
public final class KeyFormat {

	private KeyFormat() {
	}

	public static String normalize(String key) {
		return key == null ? "" : Log.normalize(key).toUpperCase(Locale.US);
	}
}
