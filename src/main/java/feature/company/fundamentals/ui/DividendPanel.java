package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsController;
import feature.company.fundamentals.logic.FundamentalsTableModel;
import feature.company.fundamentals.types.FundamentalsType;

/**
 * The card of the fundamentals window that shows the dividend calendar of the company.
 */
class DividendPanel extends FundamentalsCardPanel {
    /** The dividend history table; a button offers more when it loads empty (TableEmptyListener). */
    private final SummaryPanel content = new SummaryPanel(new FundamentalsTableModel());

    DividendPanel(FundamentalsController controller) {
        super(controller, FundamentalsType.DIVIDEND_CALENDAR);
    }

    static SummaryPanel getContent(DividendPanel panel) {
        return panel.content;
    }
}
