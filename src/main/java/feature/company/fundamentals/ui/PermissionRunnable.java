package feature.company.fundamentals.ui;

/**
 * Shows or hides the financial summary again after its permissions changed.
 */
class PermissionRunnable implements Runnable {

    private final FinancialSummaryPanel2 panel;

    PermissionRunnable(FinancialSummaryPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        FinancialSummaryPanel2.refreshVisibility(panel);
    }
}
