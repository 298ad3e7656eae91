package feature.dividends.column;

import feature.dividends.Dividend;

import java.util.Comparator;

final class DividendAmountComparator implements Comparator {
    public final int compare( Object o1, Object o2) {
        // If either argument is not a Dividend, the result is -1, whichever side it is on.
        if ( !(o1 instanceof Dividend)) {
            return -1;
        }
        if ( !(o2 instanceof Dividend)) {
            return -1;
        }

        Dividend d1 = (Dividend)o1;
        Dividend d2 = (Dividend)o2;
        
        Double price1 = d1.getAmount();
        Double price2 = d2.getAmount();
        // Compared numerically, so 0.25 sorts before 0.5.
        int retval = price1.compareTo( price2);
        return retval;
    }
}
