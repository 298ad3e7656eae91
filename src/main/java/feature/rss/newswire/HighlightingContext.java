package feature.rss.newswire;

/**
 * A news table context that highlights some rows, such as news that came in recently.
 */
interface HighlightingContext<R> {
	boolean isHighlighted(R row);
}
