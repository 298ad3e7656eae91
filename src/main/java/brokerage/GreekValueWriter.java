package brokerage;

/**
 * Writes the greek values of the greek columns: a column's precision level is used when it is a
 * valid number of fraction digits, else the default precision.
 */
public final class GreekValueWriter
{
    /** The fraction digits a column shows until its precision level is set. */
    private static final int DEFAULT_PRECISION = 2;

    /** The most fraction digits a column may show (the precision panel's limit). */
    private static final int MAX_PRECISION = 8;

    private GreekValueWriter()
    {
    }

    public static int getDefaultPrecision()
    {
        return DEFAULT_PRECISION;
    }

    /**
     * @return whether the precision level is a number of fraction digits that can be shown; a
     *    column whose level was never set (Integer.MAX_VALUE) has none
     */
    public static boolean isValidPrecision( int precision)
    {
        return precision >= 0 && precision <= MAX_PRECISION;
    }

    /**
     * @return the value with the precision's fraction digits (the default precision when the
     *    precision is not valid), in the display mode
     */
    public static String format( double value, int precision, GreekFormatters.DisplayMode mode)
    {
        return GreekValueFormatter.format( value, isValidPrecision( precision) ? precision : DEFAULT_PRECISION, mode);
    }
}
