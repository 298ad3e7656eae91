package trader.tab;

import feature.desktop.DesktopWorkspace;

/**
 * Where a tab stands: in the desktop's workspace, or floating in a container of its own.
 */
public class TabInfo {
    private final boolean floating;
    private final DesktopWorkspace tabContainer;

    public TabInfo(boolean floating, DesktopWorkspace tabContainer) {
        this.floating = floating;
        this.tabContainer = tabContainer;
    }

    public boolean isFloating() {
        return floating;
    }

    /** The container of a floating tab. */
    public DesktopWorkspace getTabContainer() {
        return tabContainer;
    }
}
