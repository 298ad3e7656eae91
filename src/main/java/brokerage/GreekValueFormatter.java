package brokerage;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jclient.Instrument2;

import jutils.Log;

/**
 * Formats the greeks of an option model for display. A value the model could not give (NaN,
 * infinite or Double.MAX_VALUE) is shown as an empty text.
 */
public final class GreekValueFormatter
{
    private GreekValueFormatter()
    {
    }

    public static String formatDelta( double value, int fractionDigits, GreekFormatters.DisplayMode mode)
    {
        return format( value, fractionDigits, mode);
    }

    public static String formatGamma( double value, int fractionDigits, GreekFormatters.DisplayMode mode)
    {
        return format( value, fractionDigits, mode);
    }

    /** The theta of one unit of the instrument. */
    public static String formatTheta( Instrument2 instrument, double value, int fractionDigits, GreekFormatters.DisplayMode mode)
    {
        return format( value, fractionDigits, mode);
    }

    /** The vega of one unit of the instrument. */
    public static String formatVega( Instrument2 instrument, double value, int fractionDigits, GreekFormatters.DisplayMode mode)
    {
        return format( value, fractionDigits, mode);
    }

    /**
     * @return the value with fractionDigits digits (at least 0) in DEFAULT mode, or rounded and
     *    shortened in INTEGER_SHORT mode; empty for a value the model could not give
     */
    public static String format( double value, int fractionDigits, GreekFormatters.DisplayMode mode)
    {
        if (!Log.isValid( value))
        {
            return "";
        }
        if (mode == GreekFormatters.DisplayMode.INTEGER_SHORT)
        {
            double abs = Math.abs( value);
            if (abs >= 1e6)
            {
                return decimals( 1).format( value / 1e6) + "M";
            }
            if (abs >= 1e3)
            {
                return decimals( 1).format( value / 1e3) + "K";
            }
            return decimals( 0).format( value);
        }
        return decimals( Math.max( 0, fractionDigits)).format( value);
    }

    private static DecimalFormat decimals( int digits)
    {
        DecimalFormat format = new DecimalFormat( "0", DecimalFormatSymbols.getInstance( Locale.US));
        format.setMinimumFractionDigits( digits);
        format.setMaximumFractionDigits( digits);
        format.setRoundingMode( RoundingMode.HALF_UP);
        return format;
    }
}
