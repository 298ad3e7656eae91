package jutils;

/** Cuts or pads texts to a width, for column labels. */
public final class LabelFitter {

	private LabelFitter() {
	}

	/** The value's text, cut to the width with "..." when longer. */
	public static String format(Object value, int width) {
		return Log.truncate(value == null ? "" : value.toString(), width, true);
	}
}
