package feature.analystaction;

/**
 * Tells the feed's analyst ratings results from its other XML results: a result is a ratings one
 * when the name of its root element names a rating.
 */
public final class TableView {
	private static final String RATING = "rating";

	private TableView() {
	}

	public static boolean matches(final String result) {
		final String root = feature.rss.topnews.CalendarResultCheck.rootElement(result);
		return root != null && root.toLowerCase().contains(RATING);
	}
}
