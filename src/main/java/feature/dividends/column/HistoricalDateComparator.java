/*
 * Orders historical rows by the date a HistoricalDividendBaseDateColumn extracts from each
 * FundamentalsRow. Non-rows and rows without a date compare equal to each other and sort before
 * dated rows.
 */
package feature.dividends.column;

import feature.company.fundamentals.ui.FundamentalsRow;

import java.util.Comparator;

import optionmodel.Expiry;

class HistoricalDateComparator implements Comparator {
    final HistoricalDividendBaseDateColumn column;
    HistoricalDateComparator( HistoricalDividendBaseDateColumn column) {
        this.column = column;
    }

    public final int compare( Object o1, Object o2) {
        Expiry expiry1 = (o1 instanceof FundamentalsRow) ? column.getExpiry( (FundamentalsRow)o1) : null;
        Expiry expiry2 = (o2 instanceof FundamentalsRow) ? column.getExpiry( (FundamentalsRow)o2) : null;
        if (expiry1 == null && expiry2 == null) {
            return 0;
        }
        if (expiry1 == null) {
            return -1;
        }
        if (expiry2 == null) {
            return 1;
        }
        // Calendar.compareTo compares millisecond instants, so the time of day counts as well as
        // the date.
        return expiry1.getCalendar().compareTo( expiry2.getCalendar() );
    }
}
