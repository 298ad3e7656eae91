package jutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Expiries between their stored form (yyyyMMdd or yyyyMM) and their display form (MMM dd 'yy or MMM 'yy). */
public final class ExpiryUtil {

	private ExpiryUtil() {
	}

	private static SimpleDateFormat f(String p) {
		SimpleDateFormat sdf = new SimpleDateFormat(p, Locale.US);
		sdf.setLenient(false);
		return sdf;
	}

	/** "20240315" shows "MAR 15 '24", "202403" shows "MAR '24"; other text is shown as it is. */
	public static String toDisplay(String expiry) {
		if (expiry == null) {
			return null;
		}
		try {
			if (expiry.length() == 8) {
				return f("MMM dd ''yy").format(f("yyyyMMdd").parse(expiry)).toUpperCase(Locale.US);
			}
			if (expiry.length() == 6) {
				return f("MMM ''yy").format(f("yyyyMM").parse(expiry)).toUpperCase(Locale.US);
			}
		} catch (ParseException e) {
			// not an expiry: shown as it is
		}
		return expiry;
	}

	/** The stored form of a display expiry; other text is returned as it is. */
	public static String fromDisplay(String display) {
		if (display == null) {
			return null;
		}
		String d = display.trim();
		try {
			return f("yyyyMMdd").format(f("MMM dd ''yy").parse(d));
		} catch (ParseException e) {
			try {
				return f("yyyyMM").format(f("MMM ''yy").parse(d));
			} catch (ParseException e2) {
				return display;
			}
		}
	}
}
