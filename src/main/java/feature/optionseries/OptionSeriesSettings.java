package feature.optionseries;

/**
 * The settings of the option series panels: one config for the option chain window and one for
 * the option selector.
 */
public class OptionSeriesSettings {
    private final OptionSeriesConfig m_chainConfig = new OptionSeriesConfig();
    private final OptionSeriesConfig m_selectorConfig = new OptionSeriesConfig();

    public OptionSeriesConfig getChainConfig() {
        return m_chainConfig;
    }

    public OptionSeriesConfig getSelectorConfig() {
        return m_selectorConfig;
    }
}
