package jcolumn.greeks;

import java.text.DecimalFormat;

import jclient.Instrument2;
import jclient.Position;
import jclient.RowBase;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import optionmodel.CalcVisitor;
import optionmodel.OptionModelCache;
import optionmodel.PricingException;

/**
 * Reads one greek of an option from the option model of its instrument, for a top view, and
 * formats it. A value that the model cannot give is NaN and is shown as an empty text.
 */
public abstract class GreekAccessor {

    /** The greek from a valid model cache. */
    protected abstract double greekOf(OptionModelCache cache) throws PricingException;

    /** The greek of the instrument under the view, or NaN. */
    public double getValue(Instrument2 instrument, TopView view) {
        if (instrument == null) {
            return Double.NaN;
        }
        CalcVisitor visitor = instrument.getCalcVisitor();
        OptionModelCache cache = visitor == null ? null : visitor.getCache(view);
        if (cache == null || !cache.isValid()) {
            return Double.NaN;
        }
        try {
            double value = greekOf(cache);
            return value == Double.MAX_VALUE ? Double.NaN : value;
        } catch (PricingException e) {
            return Double.NaN;
        }
    }

    /** The greek of the row's instrument under the row's view. */
    public double getValue(Position position) {
        return position == null ? Double.NaN : getValue(position.getInstrument(), position.getTopView());
    }

    public String formatRowValue(RowBase row, TopView view, int precision) {
        return format(getValue(((Position) row).getInstrument(), view), precision);
    }

    public String formatInstrumentValue(Instrument2 instrument, TopView view, KeepAlivePreference preference, int precision) {
        return format(getValue(instrument, view), precision);
    }

    /** The greek of the whole position (the instrument's greek times the position size). */
    public String formatPositionValue(Position position, TopView view, KeepAlivePreference preference, int precision) {
        if (position == null) {
            return "";
        }
        double greek = getValue(position.getInstrument(), view);
        double size = jcolumn.PositionColumn.calcPosition(position, false);
        if (Double.isNaN(size) || size == Double.MAX_VALUE) {
            return format(greek, precision);
        }
        return format(greek * size, precision);
    }

    /** The value with the given number of decimals; NaN gives an empty text. */
    public String format(double value, int precision) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "";
        }
        // a column whose precision is unset (Integer.MAX_VALUE) takes the default one
        precision = brokerage.GreekValueWriter.isValidPrecision(precision) ? precision : brokerage.GreekValueWriter.getDefaultPrecision();
        StringBuilder pattern = new StringBuilder("0");
        if (precision > 0) {
            pattern.append('.');
            for (int i = 0; i < precision; i++) {
                pattern.append('0');
            }
        }
        return new DecimalFormat(pattern.toString()).format(value);
    }
}
