package feature.optionseries;

import feature.desktop.DockWindow;

import veldaren.wintab.WintabContractProvider;
import veldaren.wintab.WintabTarget;

/**
 * The window of an option series: its host, the series panel its tab activates, and the contract
 * combo docked in its toolbar. Its contract menu acts on the window itself.
 */
class SeriesWintabTarget implements WintabTarget {
    private final OptionSeriesPanel2 host;
    private final OptionSeriesPanel panel;
    private final DockWindow contractCombo;

    SeriesWintabTarget(OptionSeriesPanel2 host, OptionSeriesPanel panel, DockWindow contractCombo) {
        this.host = host;
        this.panel = panel;
        this.contractCombo = contractCombo;
    }

    OptionSeriesPanel2 getHost() {
        return host;
    }

    /** The contract menu of the window's combo. */
    WintabContractProvider createContractProvider() {
        return new OptionSeriesMenuProvider(this);
    }

    /** What the window's tab tells when it is activated. */
    trader.tab.TabActivationListener createActivationListener() {
        return new OptionSeriesActivationListener(this);
    }

    static OptionSeriesPanel getActivationTarget(SeriesWintabTarget window) {
        return window.panel;
    }

    static DockWindow getContractCombo(SeriesWintabTarget window) {
        return window.contractCombo;
    }

    static WintabTarget getWintabTarget(SeriesWintabTarget window) {
        return window;
    }
}
