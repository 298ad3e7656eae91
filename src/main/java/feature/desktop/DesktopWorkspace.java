package feature.desktop;

import feature.tabs.TabPanel;

/**
 * The tabs of a desktop or of a floating tab container: the active one, and the panel host shown
 * on it.
 */
public class DesktopWorkspace {
    private TabPanel activeTab;
    private TabPanelHost panelHost;

    public TabPanel getActiveTab() {
        return activeTab;
    }

    public void setActiveTab(TabPanel tab) {
        activeTab = tab;
    }

    public TabPanelHost getPanelHost() {
        return panelHost;
    }

    /** Shows the host on its tab; the host shown before is taken down. */
    public void setPanelHost(TabPanelHost host) {
        if (panelHost != null && panelHost != host) {
            panelHost.destroy();
        }
        panelHost = host;
        if (host != null) {
            host.install();
        }
    }
}
