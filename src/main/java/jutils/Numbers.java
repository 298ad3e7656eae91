package jutils;

/** Number parsing; text that is not a number gives Double.MAX_VALUE (unset). */
public final class Numbers {

	private Numbers() {
	}

	public static double parseDouble(String s) { return Log.parseDouble(s); }
}
