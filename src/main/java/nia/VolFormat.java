package nia;

/**
 * Volatility as people read it: in percent.
 */
public final class VolFormat {
	private VolFormat() {
	}

	/** The volatility in percent; a value that is in percent already is kept. NaN stays NaN. */
	public static double toReadable(double vol, boolean inPercent) {
		return inPercent ? vol : vol * 100.0;
	}
}
