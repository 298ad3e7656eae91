package elrelin;

/**
 * Rebuilds the filters of a {@link FilterPanel}; the panel posts it so that several requests
 * rebuild once.
 */
final class FilterRebuild implements Runnable {
    final FilterPanel panel;

    FilterRebuild(FilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        FilterPanel.rebuildFiltersOf(panel);
    }
}
