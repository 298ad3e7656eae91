package feature.rss.browser;

/**
 * Where a news browser is shown: in a window of its own, or embedded in another view.
 */
public enum BrowserMode {
	WINDOW,
	EMBEDDED
}
