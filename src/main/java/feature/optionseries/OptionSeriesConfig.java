package feature.optionseries;

import feature.optionchain.OptionChainConfig;

import jcolumn.Layout;

/**
 * The config of an option series panel: an option chain config with its hotkeys, and the layout
 * of the columns of each series.
 */
public class OptionSeriesConfig extends OptionChainConfig {
    private transient Layout seriesLayout;

    /** The layout of a series' columns; made on first use. */
    public Layout getSeriesLayout() {
        if (seriesLayout == null) {
            seriesLayout = createLayout();
        }
        return seriesLayout;
    }
}
