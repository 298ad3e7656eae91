package feature.optionseries;

import trader.tab.TraderTab;

import veldaren.wintab.TabComponent;
import veldaren.wintab.WinTabHost;
import veldaren.wintab.WinTabLifecycle;

/**
 * Holds an option series panel in a window tab: the component the tab shows, and the tab once the
 * panel is placed in one.
 */
public class OptionSeriesSidecarHost implements WinTabHost, WinTabLifecycle {
    private final OptionSeriesPanel2 owner;
    private TraderTab tab;

    public OptionSeriesSidecarHost(final OptionSeriesPanel2 owner) {
        this.owner = owner;
    }

    /** The panel's view is what its tab shows. */
    public TabComponent getTabComponent() {
        return owner.getOptionSeriesView();
    }

    public TraderTab getTab() {
        return tab;
    }

    public void setTab(final TraderTab tab) {
        this.tab = tab;
    }

    public void destroy() {
        tab = null;
    }
}
