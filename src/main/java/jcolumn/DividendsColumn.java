package jcolumn;

import java.util.function.ToDoubleFunction;

import jclient.Position;

/**
 * The dividend amount of a position's contract, for sorting. The amounts come from a source set
 * by the dividends feature; without one, or for rows it does not know, the amount is 0.
 */
public final class DividendsColumn {

    private static volatile ToDoubleFunction<Position> source;

    private DividendsColumn() {
    }

    public static void setSource(ToDoubleFunction<Position> dividendSource) {
        source = dividendSource;
    }

    /** @return the dividend amount of the row, 0 when unknown; never null */
    public static Double value(Position position) {
        ToDoubleFunction<Position> s = source;
        if (position == null || s == null) {
            return Double.valueOf(0.0);
        }
        double v = s.applyAsDouble(position);
        return Double.valueOf(Double.isNaN(v) || v == Double.MAX_VALUE ? 0.0 : v);
    }
}
