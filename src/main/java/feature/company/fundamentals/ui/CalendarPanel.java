package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsController;
import feature.company.fundamentals.types.FundamentalsType;

/**
 * The card of the fundamentals window that shows the company's event calendar.
 */
class CalendarPanel extends FundamentalsCardPanel {

    CalendarPanel(FundamentalsController controller) {
        super(controller, FundamentalsType.COMPANY_CALENDAR);
    }

    /** Stops following the calendar until the card is active again. */
    void deactivate() {
        setActive(false);
    }
}
