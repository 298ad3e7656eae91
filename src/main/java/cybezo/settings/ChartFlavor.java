package cybezo.settings;

import java.util.Locale;

import trader.configuration.data.ConfigType;

/**
 * Where a chart is shown, which picks the defaults of its window settings; the kind of a chart
 * window's configuration.
 */
public enum ChartFlavor implements ConfigType {
    /** A chart window of its own, whose settings new charts start from. */
    WINDOW,
    /** The small chart of a tab. */
    THUMBNAIL,
    /** The chart of the fundamentals window. */
    FUNDAMENTALS,
    /** The snapshot chart of the fundamentals window. */
    FUNDAMENTALS_SNAPSHOT,
    /** The chart of the integrated trading window. */
    ISW,
    /** The chart of an algo's moving averages. */
    ALGO;

    /** The lower-case name, such as "thumbnail". */
    @Override
    public String getKey() {
        return name().toLowerCase(Locale.ROOT);
    }
}
