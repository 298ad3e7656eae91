/*
 * Orders historical dividend rows by value text, then by amount when the texts are equal. An
 * argument that is not a FundamentalsRow sorts first.
 */
package feature.dividends.column;

import feature.company.fundamentals.ui.FundamentalsRow;

import java.util.Comparator;

final class HistoricalNameAmountComparator implements Comparator {
    public final int compare( Object o1, Object o2) {
        // An argument that is not a FundamentalsRow sorts before one that is; two such arguments are equal.
        if ( !(o1 instanceof FundamentalsRow)) {
            return (o2 instanceof FundamentalsRow) ? -1 : 0;
        }
        if ( !(o2 instanceof FundamentalsRow)) {
            return 1;
        }

        FundamentalsRow d1 = (FundamentalsRow)o1;
        FundamentalsRow d2 = (FundamentalsRow)o2;
        
        // Texts compare lexically, so "10" sorts before "9"; only equal texts go on to the amount
        // comparison.
        int retval = d1.getValueText().compareTo( d2.getValueText() );
        if (retval == 0) {
            Double price1 = d1.getAmount();
            Double price2 = d2.getAmount();
            // Double.compareTo puts NaN above every number and -0.0 below 0.0.
            retval = price1.compareTo( price2);
        }
        
        return retval;
    }
}
