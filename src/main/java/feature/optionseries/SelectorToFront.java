package feature.optionseries;

/**
 * Runs after contracts were added to an option selector: the selector's sidecar comes to the
 * front.
 */
class SelectorToFront implements Runnable {
    private final OptionSeriesPanel panel;

    SelectorToFront(OptionSeriesPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        OptionSeriesPanel.accessBringSidecarToFront(panel);
    }
}
