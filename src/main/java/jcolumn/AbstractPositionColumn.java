package jcolumn;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * What the position value columns share: the format of their amounts.
 */
public final class AbstractPositionColumn {

    private AbstractPositionColumn() {
    }

    /** Amounts with grouping and two decimals. */
    public static NumberFormat getNumberFormat() {
        return new DecimalFormat("#,##0.00");
    }
}
