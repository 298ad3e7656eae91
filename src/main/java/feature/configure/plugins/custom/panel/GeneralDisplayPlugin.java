package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.driver_panels.PageKey;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.custom.section.DisplayConfig;
import feature.configure.plugins.generic.NewsConstants;

import jclient.ApplicationMode;

/**
 * Display settings page with the general display options; its panels are made when the page is first opened.
 */
public class GeneralDisplayPlugin extends NewsConstants {

    public GeneralDisplayPlugin(DisplayConfig parent) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public String tagName() {
        return "General_Display";
    }

    @Override
    public ConfigPanel getPanel() {
        if (!isPanelsCreated()) {
            addPanel(new PageKey());
            setPanelsCreated(true);
        }
        return super.getPanel();
    }
}
