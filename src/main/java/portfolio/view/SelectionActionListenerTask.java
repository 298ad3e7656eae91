package portfolio.view;

import jutils.Log;

/**
 * Shows the page of the views selected at the start, on the event thread.
 */
class SelectionActionListenerTask implements Runnable {
    private final PortfolioViewPanel panel;

    SelectionActionListenerTask(PortfolioViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        Log.invokeLater(() -> {
            if (!panel.disposed) {
                panel.refreshView();
            }
        });
    }
}
