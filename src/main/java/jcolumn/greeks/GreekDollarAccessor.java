package jcolumn.greeks;

import jclient.Instrument2;
import jclient.Position;

/**
 * A greek in money: the greek times the position's quantity, multiplier and underlying price.
 */
public abstract class GreekDollarAccessor extends GreekDeltaTickerAccessor {

    protected GreekDollarAccessor(Formatter formatter) {
        super(formatter);
    }

    /** True for instruments with an underlying to price the greek with. */
    public boolean supportsInstrument(Instrument2 instrument) {
        return instrument != null && instrument.hasUnderlying();
    }

    /** The greek of the row in money, or NaN when it cannot be priced. */
    public double getDollarValue(Object column, Object row) {
        if (!(row instanceof Position)) {
            return Double.NaN;
        }
        Position position = (Position) row;
        Instrument2 instrument = position.getInstrument();
        if (!supportsInstrument(instrument)) {
            return Double.NaN;
        }
        return getValue(position) * instrument.getMultiplier() * instrument.getUnderlyingPrice();
    }

    public String formatDollarValue(Object column, Object row, int precision) {
        return formatAmount(getDollarValue(column, row), precision);
    }

    public String formatAmount(double amount, int precision) {
        return format(amount, precision);
    }
}
