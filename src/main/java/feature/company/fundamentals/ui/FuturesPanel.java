package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsController;
import feature.company.fundamentals.types.FundamentalsType;

/**
 * The card of the fundamentals window that shows the futures and EFPs on the contract.
 */
class FuturesPanel extends FundamentalsCardPanel {

    FuturesPanel(FundamentalsController controller) {
        super(controller, FundamentalsType.FUTURES_EFP);
    }
}
