package jclient.popup;

import jcolumn.Column;

/**
 * Which columns show rates: the rate display items appear only for them.
 */
final class RateColumnSupport {

    /** Ids of the columns that show rates. */
    private static final int[] RATE_COLUMN_IDS = { 7, 20, 21, 5, 4, 397 };

    private RateColumnSupport() {
    }

    /**
     * @param column a column, or null
     * @return true if the column shows a rate
     */
    static boolean isRateColumn(Column column) {
        if (column == null) {
            return false;
        }
        int id = column.getColumnId();
        for (int rateId : RATE_COLUMN_IDS) {
            if (id == rateId) {
                return true;
            }
        }
        return false;
    }
}
