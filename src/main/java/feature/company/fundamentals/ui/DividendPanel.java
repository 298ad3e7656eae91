package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsController;
import feature.company.fundamentals.types.FundamentalsType;

/**
 * The card of the fundamentals window that shows the dividend calendar of the company.
 */
class DividendPanel extends FundamentalsCardPanel {

    DividendPanel(FundamentalsController controller) {
        super(controller, FundamentalsType.DIVIDEND_CALENDAR);
    }
}
