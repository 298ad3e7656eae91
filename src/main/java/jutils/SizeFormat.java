package jutils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Formats and reads order and position sizes: digits grouped by thousands ("1,500"), optionally
 * shortened with K and M ("1.5K"), optionally with up to four decimals.
 */
public class SizeFormat {

	private final boolean abbreviate;
	private final boolean fractions;

	/**
	 * @param abbreviate sizes of a thousand and more are shown in K or M
	 * @param fractions sizes keep up to four decimals instead of being rounded to whole units
	 */
	public SizeFormat(boolean abbreviate, boolean fractions) {
		this.abbreviate = abbreviate;
		this.fractions = fractions;
	}

	public String format(double size) {
		if (abbreviate && Math.abs(size) >= 1000000) {
			return pattern("#,##0.##").format(size / 1000000) + "M";
		}
		if (abbreviate && Math.abs(size) >= 1000) {
			return pattern("#,##0.##").format(size / 1000) + "K";
		}
		return pattern(fractions ? "#,##0.####" : "#,##0").format(size);
	}

	/**
	 * Reads a size as typed, grouping commas allowed; a fraction is refused unless allowFractions.
	 */
	public Number parse(String text, boolean allowFractions) throws ParseException {
		String s = text == null ? "" : text.trim();
		ParsePosition pos = new ParsePosition(0);
		Number n = pattern("#,##0.####").parse(s, pos);
		if (n == null || pos.getIndex() != s.length()) {
			throw new ParseException("Not a size: " + text, pos.getErrorIndex() < 0 ? pos.getIndex() : pos.getErrorIndex());
		}
		double d = n.doubleValue();
		if (!allowFractions && d != Math.rint(d)) {
			throw new ParseException("Fractional size: " + text, 0);
		}
		return n;
	}

	private static DecimalFormat pattern(String p) {
		return new DecimalFormat(p, DecimalFormatSymbols.getInstance(Locale.US));
	}
}
