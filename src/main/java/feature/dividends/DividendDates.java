package feature.dividends;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The form of the dates in a contract's dividend history: yyyyMMdd, as the history records keep
 * them.
 */
public final class DividendDates {
    /** Not thread-safe: used by the one thread that reads a history. */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.US);

    private DividendDates() {
    }
}
