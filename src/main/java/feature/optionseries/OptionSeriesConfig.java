package feature.optionseries;

import feature.optionchain.OptionChainConfig;

/**
 * The config of an option series panel: an option chain config with its hotkeys.
 */
public class OptionSeriesConfig extends OptionChainConfig {
}
