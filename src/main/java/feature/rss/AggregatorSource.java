package feature.rss;

/**
 * Who asked for a news aggregator: the API, among others.
 */
public enum AggregatorSource {
    API
}
