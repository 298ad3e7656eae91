package jutils;

import java.text.NumberFormat;

/** Number formats made from a pattern or a market rule's format. */
public final class Formats {

	private Formats() {
	}

	/** A new format of the pattern (the text of the given format or rule). */
	public static NumberFormat createNumberFormat(Object pattern) {
		if (pattern instanceof java.text.DecimalFormat) {
			return new DecimalPattern(((java.text.DecimalFormat) pattern).toPattern());
		}
		return pattern == null ? DecimalPattern.createFormat() : new DecimalPattern(pattern.toString());
	}
}
