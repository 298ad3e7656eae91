package feature.optionseries;

/**
 * Runs after contracts were added to a watchlist in another sidecar: the sidecar holding this
 * panel closes.
 */
class WatchlistSidecarToFront implements Runnable {
    private final OptionSeriesPanel panel;

    WatchlistSidecarToFront(OptionSeriesPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        OptionSeriesPanel.accessCloseAncestorSidecar(panel);
    }
}
