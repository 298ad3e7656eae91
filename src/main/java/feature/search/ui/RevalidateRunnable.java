package feature.search.ui;

/**
 * Runs after the results are laid out: shows the top of the new results.
 */
class RevalidateRunnable implements Runnable {
    final SearchResultsPanel panel;

    RevalidateRunnable(SearchResultsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        SearchResultsPanel.getScrollPane(panel).getVerticalScrollBar().setValue(0);
        panel.revalidate();
        panel.repaint();
    }
}
