package feature.company.fundamentals.ui;

import java.util.Comparator;

import feature.dividends.DividendPayment;

/**
 * Orders the dividends of a financial summary column's tooltip: by ex date, then amount.
 */
class ColumnComparator implements Comparator<DividendPayment> {

    private final FinancialSummaryTableView$FinancialColumn<?> column;

    ColumnComparator(FinancialSummaryTableView$FinancialColumn<?> column) {
        this.column = column;
    }

    @Override
    public int compare(DividendPayment a, DividendPayment b) {
        return a.compareTo(b);
    }
}
