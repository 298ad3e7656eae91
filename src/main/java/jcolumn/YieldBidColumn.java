package jcolumn;

import jclient.record.YieldData;

/**
 * The bid yield of a bond quote.
 */
public class YieldBidColumn extends AbstractYieldColumn {

    public YieldBidColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, fieldCode, category);
    }

    @Override
    protected double yieldOf(YieldData data) {
        return data.getBidYield();
    }

    @Override
    protected boolean hasNote(YieldData data) {
        return data.hasBidYieldNote();
    }

    /** The bid yield of the row as a line of text, or null when it has none. */
    public static String yieldText(Object row, YieldData data) {
        if (data == null) {
            data = yieldsOf(row);
        }
        if (data == null) {
            return null;
        }
        String value = format(data.getBidYield(), data.hasBidYieldNote(), false);
        return value == null ? null : YIELD_LABEL + ": " + value;
    }
}
