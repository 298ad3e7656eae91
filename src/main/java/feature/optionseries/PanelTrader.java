package feature.optionseries;

import feature.optionseries.trader.OptionTrader;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * The trader an option series panel builds for itself: it trades with the settings of the
 * panel's series config, or with the config it is given.
 */
class PanelTrader extends OptionTrader {
    private final OptionSeriesPanel panel;
    private final OptionSeriesConfig config;

    PanelTrader(OptionSeriesPanel panel, OptionSeriesConfig config) {
        this.panel = panel;
        this.config = config;
    }

    @Override
    public OptionSeriesConfig getSettings() {
        return config != null ? config : panel.getConfig();
    }

    @Override
    public boolean usesDefaultColors() {
        return WintabColorSchemaStyle.DEFAULT.background().equals(panel.getBackground());
    }
}
