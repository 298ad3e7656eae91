package feature.optionseries;

import feature.optionseries.trader.OptionSeriesTraderConfig;

/**
 * The settings of the option series panels: one config for the option chain window and one for
 * the option selector, and the config of the option series trader.
 */
public class OptionSeriesSettings {
    private final OptionSeriesConfig m_chainConfig = new OptionSeriesConfig();
    private final OptionSeriesConfig m_selectorConfig = new OptionSeriesConfig();
    private final OptionSeriesTraderConfig m_optionSeriesConfig = new OptionSeriesTraderConfig();

    public OptionSeriesConfig getChainConfig() {
        return m_chainConfig;
    }

    public OptionSeriesConfig getSelectorConfig() {
        return m_selectorConfig;
    }

    public OptionSeriesTraderConfig getOptionSeriesConfig() {
        return m_optionSeriesConfig;
    }
}
