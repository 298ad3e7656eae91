package feature.fx;

/**
 * Hears that an FX account feed is closed; a filter that follows the feed lets go of it.
 */
public interface FeedCloseListener {

	void feedClosed(Feed feed);
}
