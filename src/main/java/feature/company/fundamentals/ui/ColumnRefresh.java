package feature.company.fundamentals.ui;

/**
 * Lines the financial summary table's new columns up with the chart (after they were built).
 */
class ColumnRefresh implements Runnable {

    private final FinancialSummaryTableView view;

    ColumnRefresh(FinancialSummaryTableView view) {
        this.view = view;
    }

    @Override
    public void run() {
        FinancialSummaryTableView.updateLayout(view);
    }
}
