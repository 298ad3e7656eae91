package portfolio.view;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import portfolio.PortfolioConfig;

/**
 * The "split out cash" box: kept in the configuration (the currency split of the core), and the
 * page is refreshed.
 */
class SplitCashListener implements ItemListener {
    private final PortfolioViewPanel panel;
    private final PortfolioConfig config;

    SplitCashListener(PortfolioViewPanel panel, PortfolioConfig config) {
        this.panel = panel;
        this.config = config;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        boolean selected = e.getStateChange() == ItemEvent.SELECTED;
        if (config.getSplitCurrencyInCore() != selected) {
            config.setSplitCurrencyInCore(selected);
            panel.reloadPage(true);
        }
    }
}
