package ixnorel.multichart;

/**
 * Whether the menus offer the MultiCharts programs: when one is supported on this machine.
 */
public final class MultiChartSupport {

    private MultiChartSupport() {
    }

    /**
     * @return true when a MultiCharts product is supported on this machine
     */
    public static boolean isEnabled() {
        return MultiChartsMgr.isAvailable();
    }
}
