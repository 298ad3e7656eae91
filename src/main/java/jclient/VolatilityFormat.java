package jclient;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import jfix.VolType;

/**
 * Formats a volatility for display by its type. Daily and annual volatilities are fractions and
 * show as percents; scaled and special ones are ratios and show as they are. A value that is
 * not a number, or Double.MAX_VALUE (no value), gives an empty text.
 */
public final class VolatilityFormat
{
	private VolatilityFormat() {
	}

	/**
	 * The number format: for an edit field (editable) up to four decimals and no percent sign,
	 * for display two decimals with a percent sign.
	 */
	public static NumberFormat createFormat(boolean editable) {
		return editable ? new DecimalFormat("0.00##") : new DecimalFormat("0.00'%'");
	}

	/**
	 * The format options for a field or a display, the same as createFormat gives.
	 */
	public static NumberFormat options(boolean editable) {
		return createFormat(editable);
	}

	public static String format(double value, VolType type, NumberFormat format) {
		if (Double.isNaN(value) || Double.isInfinite(value) || value == Double.MAX_VALUE || type == null || type == VolType.UNSET) {
			return "";
		}
		if (type == VolType.DAILY || type == VolType.ANNUAL) {
			return format.format(value * 100.0);
		}
		String text = format.format(value);
		return text.endsWith("%") ? text.substring(0, text.length() - 1) : text;
	}
}
