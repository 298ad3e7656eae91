/*
 * Result collector that, unless showAll is set, replaces an item with null when
 * ComponentLocator.isAvailable rejects its entry's key. With showAll, every item from the parent
 * collector passes through unchanged.
 */
package feature.search.ui;

class FilteringSearchListener extends feature.search.ResultCollector {
    FilteringSearchListener(SearchResults baseResults, feature.search.SearchSource delegate,
            boolean showAll) {
        super(delegate);
        this.results = baseResults;
        this.showAll = showAll;
    }

    @Override
    public feature.search.SearchItem createItem(feature.search.local.LocalEntry result) {
        feature.search.SearchItem item = super.createItem(result);
        // A null item from the superclass stays null; the availability check runs only on items
        // the superclass actually produced.
        if (item != null) {
            if (!showAll) {
                if (!feature.search.recorder.ComponentLocator.isAvailable(result.getKey())) {
                    item = null;
                }
            }
        }
        return item;
    }

    private final SearchResults results;
    private final boolean showAll;
}
