package trader.configuration.data;

import java.util.Locale;

/**
 * The kinds of chart window configuration (and of the hotkey set that goes with them).
 */
public enum WindowType implements ConfigType {
    CHART;

    /** The lower-case name, such as "chart". */
    @Override
    public String getKey() {
        return name().toLowerCase(Locale.ROOT);
    }
}
