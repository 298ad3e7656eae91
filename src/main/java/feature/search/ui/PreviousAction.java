package feature.search.ui;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.IconSource;

/**
 * Shows the page before the current one.
 */
@SuppressWarnings("serial")
class PreviousAction extends TraderAction {
    final SearchResultsPanel panel;

    PreviousAction(SearchResultsPanel panel, String name, IconSource icon) {
        super(name, icon);
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SearchResults results = SearchResultsPanel.getCurrentResults(panel);
        if (results != null && results.previous()) {
            panel.showResults(results);
        }
    }
}
