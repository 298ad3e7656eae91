package feature.rss;

/**
 * How a news aggregator collects its items.
 */
public enum AggregatorModes {
    DEFAULT
}
