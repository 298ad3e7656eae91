package feature.optionseries;

/**
 * Runs after contracts were added to a watchlist in another sidecar: the sidecar holding this
 * panel closes.
 */
class LayoutHelper implements Runnable {
    private final OptionSeriesPanel panel;

    LayoutHelper(OptionSeriesPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        OptionSeriesPanel.accessCloseAncestorSidecar(panel);
    }
}
