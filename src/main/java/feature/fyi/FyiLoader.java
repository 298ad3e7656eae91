package feature.fyi;

/**
 * Loads the FYI page for a notification, or the overview for none, into the popup.
 */
interface FyiLoader {
	void load(FyiConfig selected);
}
