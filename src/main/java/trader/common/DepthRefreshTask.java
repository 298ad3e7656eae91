package trader.common;

import javax.swing.SwingUtilities;

/**
 * Refreshes a depth panel on the event thread; its timer runs it after depth updates.
 */
class DepthRefreshTask implements Runnable {

    final MarketDepthPanel panel;

    DepthRefreshTask(MarketDepthPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (SwingUtilities.isEventDispatchThread()) {
            MarketDepthPanel.refreshStatic(panel);
        } else {
            SwingUtilities.invokeLater(() -> MarketDepthPanel.refreshStatic(panel));
        }
    }
}
