package feature.dividends.column;

import feature.dividends.Dividend;

import java.util.Comparator;

final class DividendAmountComparator implements Comparator {
    public final int compare( Object o1, Object o2) {
        // Arguments that are not Dividends sort before Dividends and are equal to each other.
        if ( !(o1 instanceof Dividend)) {
            return (o2 instanceof Dividend) ? -1 : 0;
        }
        if ( !(o2 instanceof Dividend)) {
            return 1;
        }

        Dividend d1 = (Dividend)o1;
        Dividend d2 = (Dividend)o2;
        
        Double price1 = d1.getAmount();
        Double price2 = d2.getAmount();
        // Compared numerically, so 0.25 sorts before 0.5.
        return price1.compareTo( price2);
    }
}
