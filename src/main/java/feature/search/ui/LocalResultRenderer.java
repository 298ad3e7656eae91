package feature.search.ui;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import feature.search.SearchContext;
import feature.search.SearchResult;

/**
 * A local result as a link: clicking it locates the result's target, which reports to the
 * panel's search model. A target that is not available now is shaded.
 */
class LocalResultRenderer implements ResultRenderer {
    final SearchResultsPanel panel;

    LocalResultRenderer(SearchResultsPanel panel) {
        this.panel = panel;
    }

    @Override
    public JComponent render(final SearchResult result) {
        final SearchContext context = new SearchContext(result.getText(), SwingUtilities.getWindowAncestor(panel));
        boolean available = result.getTarget() != null && result.getTarget().isAvailable(context);
        return SearchResultsPanel.createLinkLabelFor(panel, text(result), e -> locate(result, context), !available);
    }

    String text(SearchResult result) {
        return result.getText();
    }

    static void locate(SearchResult result, SearchContext context, SearchResultsPanel panel) {
        if (result.getTarget() != null) {
            result.getTarget().locate(context, SearchResultsPanel.getSearchModel(panel));
        }
    }

    private void locate(SearchResult result, SearchContext context) {
        locate(result, context, panel);
    }
}
