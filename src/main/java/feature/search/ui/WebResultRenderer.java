package feature.search.ui;

import java.awt.Desktop;

import javax.swing.JComponent;

import feature.search.SearchResult;
import feature.search.web.WebResult;

import jutils.Log;

/**
 * A web result as a link that opens its page in the browser.
 */
class WebResultRenderer implements ResultRenderer {
    final SearchResultsPanel panel;

    WebResultRenderer(SearchResultsPanel panel) {
        this.panel = panel;
    }

    @Override
    public JComponent render(SearchResult result) {
        final WebResult page = (WebResult) result;
        return SearchResultsPanel.createLinkLabelFor(panel, page.getText(), e -> browse(page), false);
    }

    private static void browse(WebResult page) {
        try {
            Desktop.getDesktop().browse(page.getLink());
        } catch (Exception e) {
            Log.error("can't open " + page.getLink(), e);
        }
    }
}
