/*
 * A MonthViewPanel that overrides getModelType to return WEEK, and keeps the CalendarEventPanel
 * passed to it as its owner.
 */
package feature.calendars.unified.ui;

import feature.calendars.unified.ui.view.MonthViewPanel;
import feature.date.DaysCalendarModel;

class CalendarDayPanel extends MonthViewPanel {
    final CalendarEventPanel owner;

    CalendarDayPanel(CalendarEventPanel owner) {
        this.owner = owner;
    }

    @Override
    protected DaysCalendarModel.Type getModelType() {
        return DaysCalendarModel.Type.WEEK;
    }
}
