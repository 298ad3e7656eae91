package feature.rss.topnews;

/**
 * Tells the feed's calendar results from its top news: a result is a calendar one when the name
 * of its root element names a calendar.
 */
public final class CalendarResultCheck {
	private static final String CALENDAR = "calendar";

	private CalendarResultCheck() {
	}

	public static boolean matches(final String result) {
		final String root = rootElement(result);
		return root != null && root.toLowerCase().contains(CALENDAR);
	}

	/** The name of the first element, past any declaration, comment or doctype; null if none. */
	public static String rootElement(final String xml) {
		if (xml == null) {
			return null;
		}
		int at = xml.indexOf('<');
		while (at >= 0 && at + 1 < xml.length()) {
			final char next = xml.charAt(at + 1);
			if (next != '?' && next != '!') {
				int end = at + 1;
				while (end < xml.length() && !Character.isWhitespace(xml.charAt(end))
						&& xml.charAt(end) != '>' && xml.charAt(end) != '/') {
					end++;
				}
				return end > at + 1 ? xml.substring(at + 1, end) : null;
			}
			at = xml.indexOf('<', at + 1);
		}
		return null;
	}
}
