package jutils;

/** HTML helpers for labels and tooltips. */
public final class HtmlUtil {

	private HtmlUtil() {
	}

	/** The text as HTML, its line breaks kept. */
	public static String wrap(String text) {
		return Log.toHtml(Log.htmlEncode(text).replace("\n", "<br>"));
	}
}
