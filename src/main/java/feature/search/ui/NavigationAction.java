package feature.search.ui;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.IconSource;

/**
 * Shows the next page of the current results.
 */
@SuppressWarnings("serial")
class NavigationAction extends TraderAction {
    final SearchResultsPanel panel;

    NavigationAction(SearchResultsPanel panel, String name, IconSource icon) {
        super(name, icon);
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SearchResults results = SearchResultsPanel.getCurrentResults(panel);
        if (results != null && results.next()) {
            panel.showResults(results);
        }
    }
}
