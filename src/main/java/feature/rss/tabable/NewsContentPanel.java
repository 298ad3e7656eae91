package feature.rss.tabable;

/**
 * A panel that shows news in a tab and can close that tab.
 */
public interface NewsContentPanel {
    void close();
}
