package feature.rss.newswire;

/**
 * Marks the constructor through which the news wire panel makes its table.
 */
final class NewsTableAccess {
	private NewsTableAccess() {
	}
}
