package feature.configure.plugins.custom;

import feature.configure.data_holders.layout.ConfigLayoutPanel;
import feature.configure.panels.generic.ConfigContainerPanel;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.NewsConstants;

import java.awt.BorderLayout;

import jclient.ApplicationMode;

/**
 * The settings page of the user's layouts: a layout may be added unless the settings are read
 * only, and removed while another one is left.
 */
public class ConfigLayoutManagerPlugin extends NewsConstants {

    public ConfigLayoutManagerPlugin(NewsConstants parent) {
        super(parent, ApplicationMode.TRADING);
    }

    @Override
    public String tagName() {
        return "Layout_Manager";
    }

    public boolean canAddLayout() {
        return !isReadOnly();
    }

    public boolean canRemoveLayout() {
        return !isReadOnly() && context().getLayouts().size() > 1;
    }

    @Override
    public ConfigPanel getPanel() {
        if (!isPanelsCreated()) {
            ConfigContainerPanel page = new ConfigContainerPanel();
            page.setLayout(new BorderLayout());
            page.add(new ConfigLayoutPanel(this, context().getLayouts()), BorderLayout.CENTER);
            setPanel(page);
            setPanelsCreated(true);
        }
        return super.getPanel();
    }
}
