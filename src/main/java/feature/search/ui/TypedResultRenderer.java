package feature.search.ui;

import feature.search.SearchResult;
import feature.search.local.TypedResult;

/**
 * A typed local result as a link that names the kind of thing it locates after its text.
 */
class TypedResultRenderer extends LocalResultRenderer {

    TypedResultRenderer(SearchResultsPanel panel) {
        super(panel);
    }

    @Override
    String text(SearchResult result) {
        return result.getText() + " (" + ((TypedResult) result).getType() + ")";
    }
}
