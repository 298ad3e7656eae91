package feature.optionseries;

import java.awt.Component;

/**
 * Runs once the watchlist's sidecar came to the front: the watchlist takes the focus.
 */
class ToFrontRunnable implements Runnable {
    private final OptionSeriesPanel panel;

    ToFrontRunnable(OptionSeriesPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        Component component = OptionSeriesPanel.accessHost(panel).getWatchlist().getComponent();
        if (component != null) {
            component.requestFocusInWindow();
        }
    }
}
