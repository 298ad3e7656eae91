package jclient;

/**
 * Number helpers of the client.
 */
public final class NumberUtils
{
	/** Fractions are kept to this many decimals, so that a percent shows two. */
	private static final double SCALE = 10000.0;

	private NumberUtils() {
	}

	/**
	 * The fraction rounded half up to four decimals; null stays null.
	 */
	public static Double round(Double value) {
		if (value == null || value.isNaN() || value.isInfinite()) {
			return value;
		}
		return Math.round(value * SCALE) / SCALE;
	}
}
