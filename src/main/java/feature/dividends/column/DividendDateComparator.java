/*
 * Orders dividend rows by the date a DividendsBaseDateColumn reads through getExpiry, so the ex,
 * record and payment date columns share this one class. Non-Dividend arguments and rows without a
 * date compare equal and sort before dated rows.
 */
package feature.dividends.column;

import feature.dividends.Dividend;

import java.util.Comparator;

import optionmodel.Expiry;

class DividendDateComparator implements Comparator {
    final DividendsBaseDateColumn column;
    DividendDateComparator( DividendsBaseDateColumn column) {
        this.column = column;
    }

    public final int compare( Object o1, Object o2) {
        Expiry expiry1 = (o1 instanceof Dividend) ? column.getExpiry( (Dividend)o1) : null;
        Expiry expiry2 = (o2 instanceof Dividend) ? column.getExpiry( (Dividend)o2) : null;
        if (expiry1 == null && expiry2 == null) {
            return 0;
        }
        if (expiry1 == null) {
            return -1;
        }
        if (expiry2 == null) {
            return 1;
        }
        return expiry1.getCalendar().compareTo( expiry2.getCalendar() );
    }
}
