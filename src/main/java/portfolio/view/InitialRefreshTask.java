package portfolio.view;

import feature.selector.SelectorListener;
import feature.selector.ViewChangeListener;

/**
 * The user's features changed: the panel's selectors are refreshed.
 */
class InitialRefreshTask implements ViewChangeListener {
    private final PortfolioViewPanel panel;

    InitialRefreshTask(PortfolioViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onViewChanged(SelectorListener event) {
        if (!panel.disposed) {
            panel.scheduleRefresh();
        }
    }
}
