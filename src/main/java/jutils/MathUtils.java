package jutils;

/** Integer arithmetic helpers. */
public final class MathUtils {

	private MathUtils() {
	}

	/** Greatest common divisor of all the values; 0 for none. */
	public static int gcd(int[] values) {
		int g = 0;
		for (int v : values) {
			g = Log.gcd(g, v);
		}
		return g;
	}
}
