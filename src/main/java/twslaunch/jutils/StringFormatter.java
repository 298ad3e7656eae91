package twslaunch.jutils;

/**
 * Fills the "%s" places of a text with the arguments; see {@link TextFormat}.
 */
public final class StringFormatter {
	private StringFormatter() {
	}

	public static String format(String text, String[] args) {
		return TextFormat.format(text, args);
	}
}
