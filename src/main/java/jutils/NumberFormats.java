package jutils;

import java.text.NumberFormat;

/** Shared number formats. */
public final class NumberFormats {

	/** Grouped whole numbers. */
	public static final NumberFormat INTEGER = DecimalPattern.integerFormat();

	private NumberFormats() {
	}

	/** A new format of the pattern. */
	public static NumberFormat create(String pattern) {
		return new DecimalPattern(pattern);
	}
}
