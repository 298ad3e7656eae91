package trader.configuration.data;

import java.util.Locale;

/**
 * The kinds of option window configuration: the option trader and the option chain.
 */
public enum ConfigKind implements ConfigType {
    OPTION_CHAIN,
    OPTION_TRADER;

    /** The lower-case name, such as "option_chain". */
    @Override
    public String getKey() {
        return name().toLowerCase(Locale.ROOT);
    }
}
