package jutils;

import java.text.NumberFormat;

/** The number format of greek values: grouped, two decimals. */
public final class GreekNumberFormat {

	private GreekNumberFormat() {
	}

	public static NumberFormat getNumberFormat() {
		return Log.createNumberFormat(null, 2, 2, true);
	}
}
