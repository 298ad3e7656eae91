package feature.search.ui;

import feature.search.SearchListener;

import jutils.Log;

/**
 * Hears how locating a chosen result went: the list that shows the panel closes when the target is
 * shown, and a target that could not be shown puts the reason in place of the results.
 */
class SearchModel implements SearchListener {
    final SearchResultsPanel panel;

    SearchModel(SearchResultsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onResult(int count) {
        Log.debug("search target shown in " + count + " place(s)");
        // the list that the panel shows in closes once its target is shown
        javax.swing.JPopupMenu list = (javax.swing.JPopupMenu) javax.swing.SwingUtilities.getAncestorOfClass(javax.swing.JPopupMenu.class, panel);
        if (list != null) {
            list.setVisible(false);
        }
    }

    @Override
    public void onError(String message) {
        SearchResults shown = new SearchResults();
        shown.setStatus(message);
        javax.swing.SwingUtilities.invokeLater(() -> panel.showResults(shown));
    }
}
