package feature.optionchain;

import jcolumn.ColumnSettings;

import twslaunch.trader.common.ConfigElement;

import trader.option.data.OptionTraderConfig;

/**
 * The section of an option window's configuration that edits how its columns are shown (their
 * colors), for the configuration it belongs to.
 */
public class IconStatusCell implements ConfigElement {

    private final ColumnSettings m_settings;
    private final OptionTraderConfig m_config;

    public IconStatusCell(ColumnSettings settings, OptionTraderConfig config) {
        m_settings = settings;
        m_config = config;
    }

    public ColumnSettings getSettings() {
        return m_settings;
    }

    public OptionTraderConfig getConfig() {
        return m_config;
    }
}
