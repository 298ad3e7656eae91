package feature.optionseries;

import java.text.DecimalFormat;

import jutils.DecimalFormatter;

/**
 * Formats the counts shown beside an option series' expiries, with thousands grouped.
 */
final class PriceFormatter {
    private static final DecimalFormat COUNT_FORMAT = new DecimalFormatter("#,##0");

    private PriceFormatter() {
    }

    static String format(double value) {
        synchronized (COUNT_FORMAT) {
            return COUNT_FORMAT.format(value);
        }
    }
}
