package feature.search;

import java.util.ArrayList;
import java.util.List;

import feature.search.local.LocalEntry;

/**
 * Collects the entries of a search source as items, in the order they are added; an entry for
 * which createItem gives null is left out.
 */
public class ResultCollector {
    private final SearchSource source;
    private final List<SearchItem> items = new ArrayList<SearchItem>();

    public ResultCollector(SearchSource source) {
        this.source = source;
    }

    public SearchItem createItem(LocalEntry result) {
        return new SearchItem(result, source);
    }

    public void add(LocalEntry entry) {
        SearchItem item = createItem(entry);
        if (item != null) {
            items.add(item);
        }
    }

    public List<SearchItem> getItems() {
        return new ArrayList<SearchItem>(items);
    }
}
