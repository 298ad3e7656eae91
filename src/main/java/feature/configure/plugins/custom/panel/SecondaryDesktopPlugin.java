package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.driver_panels.WindowOptionsPanel;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.custom.section.DisplayConfig;
import feature.configure.plugins.generic.NewsConstants;

import jclient.ApplicationMode;

/**
 * Display settings page with the window options of the desktops (detached pages, close icons, window tabs); its panels are made when the page is first opened.
 */
public class SecondaryDesktopPlugin extends NewsConstants {

    public SecondaryDesktopPlugin(DisplayConfig parent) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public String tagName() {
        return "Secondary_Desktop";
    }

    @Override
    public ConfigPanel getPanel() {
        if (!isPanelsCreated()) {
            addPanel(new WindowOptionsPanel());
            setPanelsCreated(true);
        }
        return super.getPanel();
    }
}
