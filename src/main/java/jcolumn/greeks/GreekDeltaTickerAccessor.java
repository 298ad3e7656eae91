package jcolumn.greeks;

import java.util.Locale;

/**
 * Reads the delta of an option and formats it the way the formatter given says.
 */
public class GreekDeltaTickerAccessor extends GreekDeltaAccessor {

    /** How a delta is written: with the column's precision, or as the user's settings ask. */
    public enum Formatter {
        DEFAULT,
        SETTINGS_AWARE
    }

    private final Formatter formatter;

    public GreekDeltaTickerAccessor(Formatter formatter) {
        this.formatter = formatter;
    }

    public Formatter getFormatter() {
        return formatter;
    }

    /** With SETTINGS_AWARE the number follows the default locale's grouping. */
    @Override
    public String format(double value, int precision) {
        precision = brokerage.GreekValueWriter.isValidPrecision(precision) ? precision : brokerage.GreekValueWriter.getDefaultPrecision();
        if (formatter == Formatter.SETTINGS_AWARE && !Double.isNaN(value) && !Double.isInfinite(value)) {
            return String.format(Locale.getDefault(), "%,." + Math.max(0, precision) + "f", value);
        }
        return super.format(value, precision);
    }
}
