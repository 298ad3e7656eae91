package scanner.filter;

import scanner.EncoderType;

/**
 * Which bound of a range filter a field sets.
 */
public enum RangeSide {
	MIN,
	MAX;

	/** How a date at this bound is encoded: the minimum from a month's first day, the maximum to its last. */
	public EncoderType encoderType() {
		return this == MIN ? EncoderType.DATE : EncoderType.END_DATE;
	}
}
