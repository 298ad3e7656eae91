package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsController;
import feature.company.fundamentals.types.FundamentalsType;

/**
 * The card of the fundamentals window that shows the price chart of the contract.
 */
class ChartPanel extends FundamentalsCardPanel {

    ChartPanel(FundamentalsController controller) {
        super(controller, FundamentalsType.CHART);
    }
}
