package jutils;

/** Short labels of expiries. */
public final class ExpiryFormat {

	private ExpiryFormat() {
	}

	/** The expiry's display form, cut to the width. */
	public static String format(String expiry, int width) {
		return Log.truncate(ExpiryUtil.toDisplay(expiry), width, false);
	}

	/** The month form of a full date expiry: "20240315" gives "MAR '24". */
	public static String shortForm(String expiry) {
		return expiry != null && expiry.length() >= 6 ? ExpiryUtil.toDisplay(expiry.substring(0, 6)) : expiry;
	}
}
