package portfolio.view;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The account models changed: the panel's selectors are refreshed.
 */
class ModelsUpdateListener implements ChangeListener {
    private final PortfolioViewPanel panel;

    ModelsUpdateListener(PortfolioViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (!panel.disposed) {
            panel.scheduleRefresh();
        }
    }
}
