package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsController;

/**
 * The financial summary card of the fundamentals window: the summary chart and table of
 * FinancialSummaryPanel2, released with the window's other cards by destroy.
 */
class FinancialPanel extends FinancialSummaryPanel2 {

    FinancialPanel(FundamentalsController controller, FundamentalsPanel owner) {
        super(controller, owner);
    }

    void destroy() {
        dispose();
    }
}
