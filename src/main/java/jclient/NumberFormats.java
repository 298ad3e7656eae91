package jclient;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Shared number formats of the views and charts (to be used on the event thread).
 */
public final class NumberFormats
{
	/** Whole numbers with grouping, such as 1,234,567. */
	public static final NumberFormat INTEGER = NumberFormat.getIntegerInstance(Locale.US);

	/** Numbers shortened with a suffix, such as 1.2K or 3M, for chart axes. */
	public static final NumberFormat COMPACT_FORMAT = compact();

	private NumberFormats() {
	}

	private static NumberFormat compact() {
		NumberFormat format = NumberFormat.getCompactNumberInstance(Locale.US, NumberFormat.Style.SHORT);
		format.setMaximumFractionDigits(1);
		return format;
	}
}
