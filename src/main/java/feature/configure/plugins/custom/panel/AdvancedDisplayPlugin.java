package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.driver_panels.MarketDisplayPanel;
import feature.configure.panels.custom.driver_panels.VolatilityPanel;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.custom.section.DisplayConfig;
import feature.configure.plugins.generic.NewsConstants;

import jclient.ApplicationMode;

/**
 * Display settings page with the market data display options and the volatility display; its panels are made when the page is first opened.
 */
public class AdvancedDisplayPlugin extends NewsConstants {

    public AdvancedDisplayPlugin(DisplayConfig parent) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public String tagName() {
        return "Advanced_Display";
    }

    @Override
    public ConfigPanel getPanel() {
        if (!isPanelsCreated()) {
            addPanel(new MarketDisplayPanel());
            addPanel(new VolatilityPanel());
            setPanelsCreated(true);
        }
        return super.getPanel();
    }
}
