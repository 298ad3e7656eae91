package jutils;

import java.math.RoundingMode;

/** A decimal pattern that rounds half up, as prices are shown. */
public class FixedDecimalFormat extends DecimalPattern {

	private static final long serialVersionUID = 1L;

	public FixedDecimalFormat(String pattern) {
		super(pattern);
		setRoundingMode(RoundingMode.HALF_UP);
	}
}
