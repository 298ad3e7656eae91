package portfolio.view;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import portfolio.PortfolioConfig;

/**
 * The "show currency values" box: kept in the configuration, and the page is refreshed.
 */
class ShowCurrencyListener implements ItemListener {
    private final PortfolioViewPanel panel;
    private final PortfolioConfig config;

    ShowCurrencyListener(PortfolioViewPanel panel, PortfolioConfig config) {
        this.panel = panel;
        this.config = config;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        boolean selected = e.getStateChange() == ItemEvent.SELECTED;
        if (config.getShowCurrencyValues() != selected) {
            config.setShowCurrencyValues(selected);
            panel.reloadPage(true);
        }
    }
}
