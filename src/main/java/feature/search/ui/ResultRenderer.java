package feature.search.ui;

import javax.swing.JComponent;

import feature.search.SearchResult;

/**
 * Makes the row component of a search result.
 */
interface ResultRenderer {

    JComponent render(SearchResult result);
}
