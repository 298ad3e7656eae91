package jutils;

/** A decimal format of a pattern with US symbols. */
public class PatternDecimalFormat extends DecimalPattern {

	private static final long serialVersionUID = 1L;

	public PatternDecimalFormat(String pattern) {
		super(pattern);
	}
}
