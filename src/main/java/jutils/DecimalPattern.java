package jutils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/** A decimal number format with a pattern, using US symbols whatever the default locale is. */
public class DecimalPattern extends DecimalFormat {

	private static final long serialVersionUID = 1L;

	/** Grouped, up to eight decimals. */
	private static final String DEFAULT_PATTERN = "#,##0.########";

	public DecimalPattern() {
		this(DEFAULT_PATTERN);
	}

	public DecimalPattern(String pattern) {
		super(pattern, DecimalFormatSymbols.getInstance(Locale.US));
	}

	public static DecimalPattern defaultPattern() { return new DecimalPattern(DEFAULT_PATTERN); }

	/** A new format of the default pattern. */
	public static NumberFormat createFormat() { return defaultPattern(); }
	public static NumberFormat getFormat() { return defaultPattern(); }

	/** Grouped whole numbers. */
	public static NumberFormat integerFormat() { return new DecimalPattern("#,##0"); }

	/** The value in this pattern; unset values (see Log.isValid) give "". */
	public String toText(double value) { return Log.isValid(value) ? format(value) : ""; }
}
