package app;

/**
 * Builds the HTML of tooltips: a table of rows between the opening and closing tags, with text
 * escaped where it is plain.
 */
public final class HtmlUtil {

	private HtmlUtil() {
	}

	/** A builder that holds the opening of an HTML table. */
	public static StringBuilder newBuilder() {
		return new StringBuilder("<html><table>");
	}

	/** Closes the table the builder holds and returns its HTML. */
	public static String finish(StringBuilder html) {
		return html.append("</table></html>").toString();
	}

	/** The text with the characters that HTML gives a meaning to written as entities. */
	public static String escape(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/** Plain text as HTML: escaped, with line breaks kept. */
	public static String toHtml(CharSequence text) {
		return escape(text == null ? null : text.toString()).replace("\n", "<br>");
	}

	/**
	 * The text, marked when emphasized. The mark is plain text, so the result may still be
	 * escaped where it is set.
	 */
	public static String emphasize(CharSequence text, boolean emphasized) {
		String plain = String.valueOf(text);
		return emphasized ? "\u25B6 " + plain + " \u25C0" : plain;
	}
}
