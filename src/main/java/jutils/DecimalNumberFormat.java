package jutils;

/** A decimal number format of a pattern, with US symbols. */
public class DecimalNumberFormat extends DecimalPattern {

	private static final long serialVersionUID = 1L;

	public DecimalNumberFormat(String pattern) {
		super(pattern);
	}
}
