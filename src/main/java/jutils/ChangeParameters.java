package jutils;

import java.text.NumberFormat;

/** The number format of greek values: grouped, two decimals. */
public final class ChangeParameters {

	private ChangeParameters() {
	}

	public static NumberFormat getNumberFormat() {
		return Log.createNumberFormat(null, 2, 2, true);
	}
}
