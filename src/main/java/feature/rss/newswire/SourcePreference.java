package feature.rss.newswire;

/**
 * How a newswire source stands in the user's choice of sources.
 */
public enum SourcePreference {
    /** No preference given. */
    NONE
}
