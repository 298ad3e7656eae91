package feature.market;

import jalrotor.ViewFlags;

/**
 * The step of a fractional size at a number of decimals, as the size columns show it: 3 decimals
 * give "0.001", none give "1".
 */
public final class FractionFormat {

	private FractionFormat() {
	}

	public static String format(int decimals) {
		return ViewFlags.formatPrecision(decimals);
	}
}
