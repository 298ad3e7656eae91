package feature.rss.newswire;

/**
 * The state of a news table's data: TextStatus carries a text to show.
 */
public class NewsStatus {
    /** Nothing to report. */
    public static final NewsStatus NONE = new NewsStatus();
}
