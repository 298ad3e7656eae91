package jutils;

import java.text.NumberFormat;

/** Helpers of the account and portfolio columns; the tests and logging are those of Log. */
public final class Util {

	/** Percent values with two decimals. */
	public static final NumberFormat PCT_FORMAT = Log.createNumberFormat(null, 2, 2, true);

	private Util() {
	}

	public static boolean isEmpty(String s) { return Log.isEmpty(s); }
	public static boolean isNotEmpty(String s) { return Log.isNotEmpty(s); }
	public static boolean isValid(double d) { return Log.isValid(d); }
	public static boolean isZero(double d) { return Log.isZero(d); }
	public static boolean isNonZero(double d) { return Log.isNonZero(d); }
	public static void info(String msg) { Log.info(msg); }
	public static void warn(String msg) { Log.warn(msg); }
	public static void reportError(String msg) { Log.reportError(msg); }
	public static void logError(Throwable t) { Log.logError(t); }
	/** (fund3) Whether both are null or equal. */
	public static boolean isEqual(Object a, Object b) { return java.util.Objects.equals(a, b); }

	public static boolean isOneOf(String[] values, String value) { return Log.contains(values, value); }

	public static String format(double d, NumberFormat format) { return Log.isValid(d) ? format.format(d) : ""; }

	/** An amount with two decimals and grouping; unset shows "". */
	public static String formatAmount(double d) { return format(d, Log.createNumberFormat(null, 2, 2, true)); }

	/** A percent value with two decimals and a "%" sign; unset shows "". */
	public static String formatPct(double d) { return Log.isValid(d) ? format(d, PCT_FORMAT) + "%" : ""; }
}
