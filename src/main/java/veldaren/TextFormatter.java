package veldaren;

/**
 * Formats hint texts for display in tool tips and hint labels: as HTML, so that line breaks in the
 * text are kept and special characters are shown as they are.
 */
public final class TextFormatter {

	private TextFormatter() {
	}

	public static String format(String text) {
		if (text == null || text.startsWith("<html>")) {
			return text;
		}
		final String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
		return "<html>" + escaped + "</html>";
	}
}
