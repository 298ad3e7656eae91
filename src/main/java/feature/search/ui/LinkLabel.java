package feature.search.ui;

import javax.swing.JLabel;

/**
 * The label of a link in the results panel.
 */
@SuppressWarnings("serial")
class LinkLabel extends JLabel {
    final SearchResultsPanel panel;

    LinkLabel(SearchResultsPanel panel, String text) {
        super(text);
        this.panel = panel;
    }
}
