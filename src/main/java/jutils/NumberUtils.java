package jutils;

/** Number tests and parsing; unset and invalid values follow Log.isValid. */
public final class NumberUtils {

	private NumberUtils() {
	}

	public static boolean isValid(double d) { return Log.isValid(d); }

	/** A quantity is valid when set and greater than zero. */
	public static boolean isValidQuantity(int q) { return Log.isValid(q) && q > 0; }

	/** The number of the text, or Double.MAX_VALUE (unset) when it is none. */
	public static Double parseDouble(String s) { return Double.valueOf(Log.parseDouble(s)); }

	/** A number or numeric text as a double; anything else gives Double.MAX_VALUE. */
	public static double toDouble(Object o) {
		if (o instanceof Number) {
			return ((Number) o).doubleValue();
		}
		return o == null ? Double.MAX_VALUE : Log.parseDouble(o.toString());
	}
}
