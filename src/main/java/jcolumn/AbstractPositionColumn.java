package jcolumn;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import jclient.Instrument2;

/**
 * What the position value columns share: the format of their amounts, and the price shown for an
 * amount that the position's calculation gives per contract.
 */
public abstract class AbstractPositionColumn extends Column {

    protected AbstractPositionColumn(int id) {
        super(id);
    }

    /** Amounts with grouping and two decimals. */
    public static NumberFormat getNumberFormat() {
        return new DecimalFormat("#,##0.00");
    }

    /**
     * The price shown for a calculated amount: the amount per unit of the instrument, so the
     * amount divided by the multiplier when the instrument has one above 1.
     */
    public static double toDisplayPrice(double value, Instrument2 instrument) {
        int multiplier = instrument == null ? 0 : instrument.getMultiplier();
        return multiplier > 1 ? value / multiplier : value;
    }
}
