/*
 * Turns clicks on a day label into navigation of the enclosing calendar, acting only on days that
 * pass the cell's own matchesDate check.
 */
package feature.calendars.unified.ui.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DayClickListener extends MouseAdapter {
    final CalendarDayPanel day;

    DayClickListener(CalendarDayPanel day) {
        this.day = day;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // A single click selects the day, a double click opens it in the day view
        int defaultOffset = ViewBase.getDefaultOffset();
        boolean isDayOfMonth = day.matchesDate(day.date.copy());
        // With a non-zero offset, one click sets the date and two open the day view; Swing reports
        // a double click as count 1 then count 2, so the date is set first.
        if (defaultOffset != 0) {
            if (isDayOfMonth) {
                switch (e.getClickCount()) {
                    case 1:
                        day.openDateView();
                        break;
                    case 2:
                        day.openDayView();
                }
            }
            return;
        }
        // With offset 0, any click count on a matching day opens the day view.
        if (isDayOfMonth) {
            day.openDayView();
        }
    }
}
