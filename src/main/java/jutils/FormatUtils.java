package jutils;

/** Number format rules shared by the price formatters. */
public final class FormatUtils {

	private FormatUtils() {
	}

	/** At least one integer digit, so that 0.5 never shows as ".5". */
	public static int getMinimumIntegerDigits(Object formatter, int digits) {
		return Math.max(1, digits);
	}
}
