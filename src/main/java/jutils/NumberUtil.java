package jutils;

/** Number parsing; text that is not a number gives Integer.MAX_VALUE (unset). */
public final class NumberUtil {

	private NumberUtil() {
	}

	public static int parseInt(String s) { return Log.parseInt(s); }
}
