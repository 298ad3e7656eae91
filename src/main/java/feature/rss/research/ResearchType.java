package feature.rss.research;

/**
 * How a research footer names its sources: by their copyright holder, or (DETAILED) with the
 * whole copyright notice.
 */
public enum ResearchType {
    DEFAULT,
    DETAILED
}
