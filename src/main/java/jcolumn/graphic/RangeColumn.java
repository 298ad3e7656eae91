package jcolumn.graphic;

import jclient.OptionQuote;
import jclient.Position;

import jcolumn.ColumnDefaults;
import jcolumn.TickerColumn;

/**
 * Where the last price stands in the day's range, drawn as a cylinder, a colored percentage or
 * the range itself.
 */
public class RangeColumn extends AbstractMultipleFaceColumn {

    private static final int COLUMN_ID = 504;

    /** The ids of the range columns. */
    public static final int[] COLUMNS = {COLUMN_ID};

    public RangeColumn() {
        super(COLUMN_ID, 1278, ColumnDefaults.GRAPHIC,
                new CylinderStrategy("Cylinder", "Cylinder_Tip"),
                new PercentBarStrategy("Percent_Bar", "Percent_Bar_Tip"),
                new TickerRangeStrategy("Ticker_Range", "Ticker_Range_Tip"));
    }

    /**
     * The last price's place in the day's range, from 0 at the low to 1 at the high;
     * Double.MAX_VALUE when the row has no price or the range is empty.
     */
    public static double getRangePercent(Position position) {
        OptionQuote quote = TickerColumn.isDataRow(position) && position.getInstrument() != null
                ? position.getInstrument().getQuote() : null;
        if (quote == null) {
            return Double.MAX_VALUE;
        }
        double low = quote.lowPrice();
        double high = quote.highPrice();
        double last = quote.lastPrice();
        if (!(high > low) || Double.isNaN(last) || last == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        return Math.max(0d, Math.min(1d, (last - low) / (high - low)));
    }
}
