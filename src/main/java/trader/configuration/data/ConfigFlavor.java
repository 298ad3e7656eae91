package trader.configuration.data;

import java.util.Locale;

/**
 * The kinds of trading window configuration (and of the hotkey sets that go with them).
 */
public enum ConfigFlavor implements ConfigType {
    ACTIVITY_MONITOR,
    ADVISOR_VALIDATION,
    BLOTTER,
    CTT_HOTKEYS,
    DAILY_LINEUP,
    FUNDAMENTALS,
    INTEGRATED_TICKET,
    MARKET_DEPTH,
    OPTION_EXERCISE,
    OPTION_SERIES,
    ORDER_TICKET,
    PORTFOLIO;

    /** The lower-case name, such as "order_ticket". */
    @Override
    public String getKey() {
        return name().toLowerCase(Locale.ROOT);
    }
}
