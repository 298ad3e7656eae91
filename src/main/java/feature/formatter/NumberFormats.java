package feature.formatter;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Numbers written short with a suffix, such as 1.5K or 2M: the suffixes, and the format that reads
 * them back into their full value (1.5K is 1500).
 */
public final class NumberFormats {
    /** Thousands. */
    public static final String SUFFIX = "K";
    /** Millions. */
    public static final String ALT_SUFFIX = "M";

    public static final NumberFormat NUMBER_FORMAT = NumberFormat.getCompactNumberInstance(Locale.US, NumberFormat.Style.SHORT);

    private NumberFormats() {
    }
}
