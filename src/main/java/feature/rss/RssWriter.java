package feature.rss;

import feature.diagnostics.DumpCategory;

/**
 * Where the news data goes in a diagnostics dump: the category of the news section, and the
 * category that its details (alerts, accounts, watchlists, history) are filed under.
 */
public class RssWriter {
    private final DumpCategory category;
    private final DumpCategory detailCategory;

    public RssWriter(DumpCategory category, DumpCategory detailCategory) {
        this.category = category;
        this.detailCategory = detailCategory;
    }

    public DumpCategory getCategory() {
        return category;
    }

    public DumpCategory getDetailCategory() {
        return detailCategory;
    }
}
