package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.driver_panels.PageOwner;
import feature.configure.panels.custom.driver_panels.WindowFocusPanel;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.custom.section.DisplayConfig;
import feature.configure.plugins.generic.NewsConstants;

import jclient.ApplicationMode;

/**
 * Display settings page with how windows take the focus, and the order display options; its panels are made when the page is first opened.
 */
public class BehaviorPlugin extends NewsConstants {

    public BehaviorPlugin(DisplayConfig parent) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public String tagName() {
        return "Behavior";
    }

    @Override
    public ConfigPanel getPanel() {
        if (!isPanelsCreated()) {
            addPanel(new WindowFocusPanel());
            addPanel(new PageOwner());
            setPanelsCreated(true);
        }
        return super.getPanel();
    }
}
