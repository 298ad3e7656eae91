package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.driver_panels.MoneynessColorPanel;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.custom.section.DisplayConfig;
import feature.configure.plugins.generic.NewsConstants;

import jclient.ApplicationMode;

/**
 * Display settings page with the colors the windows show values in; its panels are made when the page is first opened.
 */
public class AppearancePlugin extends NewsConstants {

    public AppearancePlugin(DisplayConfig parent) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public String tagName() {
        return "Appearance";
    }

    @Override
    public ConfigPanel getPanel() {
        if (!isPanelsCreated()) {
            addPanel(new MoneynessColorPanel(true));
            setPanelsCreated(true);
        }
        return super.getPanel();
    }
}
