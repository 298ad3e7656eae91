package feature.search;

import feature.search.local.LocalEntry;

/**
 * An entry of a search source that a collector keeps, with the source it came from.
 */
public class SearchItem {
    private final LocalEntry entry;
    private final SearchSource source;

    public SearchItem(LocalEntry entry, SearchSource source) {
        this.entry = entry;
        this.source = source;
    }

    public LocalEntry getEntry() {
        return entry;
    }

    public SearchSource getSource() {
        return source;
    }
}
