package jcolumn;

import jclient.record.YieldData;

/**
 * The ask yield of a bond quote.
 */
public class YieldAskColumn extends AbstractYieldColumn {

    public YieldAskColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, fieldCode, category);
    }

    @Override
    protected double yieldOf(YieldData data) {
        return data.getAskYield();
    }

    @Override
    protected boolean hasNote(YieldData data) {
        return data.hasAskYieldNote();
    }

    /** The ask yield of the row as a line of text, or null when it has none. */
    public static String yieldText(Object row, YieldData data) {
        if (data == null) {
            data = yieldsOf(row);
        }
        if (data == null) {
            return null;
        }
        String value = format(data.getAskYield(), data.hasAskYieldNote(), false);
        return value == null ? null : YIELD_LABEL + ": " + value;
    }
}
