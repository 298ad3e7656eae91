package twslaunch.jutils;

/**
 * Fills the "%s" places of a text with the arguments; see {@link TextFormat}.
 */
public final class TextFormatter {
	private TextFormatter() {
	}

	public static String format(String text, String[] args) {
		return TextFormat.format(text, args);
	}
}
