package feature.search.ui;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.Tag;

/**
 * Offered while a search runs: stops waiting for it and lists what was found so far.
 */
@SuppressWarnings("serial")
class ShowAllAction extends TraderAction {
    final SearchResultsPanel panel;

    ShowAllAction(SearchResultsPanel panel, Tag tag) {
        super(tag);
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SearchResults results = SearchResultsPanel.getCurrentResults(panel);
        if (results != null) {
            results.setLoading(false, 100);
            panel.showResults(results);
        }
    }
}
