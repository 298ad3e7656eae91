package portfolio.view;

import jutils.Observer2;

import trader.configuration.data.TraderConfig;

/**
 * The portfolio configuration changed: the panel's selectors are refreshed.
 */
class ConfigObserver implements Observer2<TraderConfig> {
    private final PortfolioViewPanel panel;

    ConfigObserver(PortfolioViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onUpdate(TraderConfig config) {
        if (!panel.disposed) {
            panel.scheduleRefresh();
        }
    }
}
