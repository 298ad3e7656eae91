package jclient;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * How a market value is written out: DEFAULT with thousands separators and two decimals.
 */
public final class ValueFormat
{
	public static final ValueFormat DEFAULT = new ValueFormat("#,##0.00");
	/** (fund3) the consensus table's formats: counts, money, decimals, and plain numbers */
	public static final ValueFormat COUNT = new ValueFormat("0");
	public static final ValueFormat CURRENCY = new ValueFormat("#,##0.00");
	public static final ValueFormat DECIMAL = new ValueFormat("0.00");
	public static final ValueFormat PLAIN = new ValueFormat("0.##");

	private final String pattern;

	private ValueFormat(String pattern) {
		this.pattern = pattern;
	}

	/**
	 * The value written out in this format.
	 */
	public String format(double value) {
		return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
	}

	@Override
	public String toString() {
		return pattern;
	}
}
