/*
 * Accepts only the message catalogs whose date info falls on one day cell; the cell passes this
 * filter when it builds its event list.
 */
package feature.calendars.unified.ui.view;

import feature.calendars.shared.lib.CalendarDateInfo;
import feature.calendars.shared.messages.MessageCatalog;
import jutils.ItemFilter;
import jutils.CalendarWrapper;

class DayMessageFilter implements ItemFilter<MessageCatalog> {
    final CalendarDayPanel day;

    DayMessageFilter(CalendarDayPanel day) {
        this.day = day;
    }

    @Override
    public boolean accept(MessageCatalog t) {
        int layoutMode = ViewBase.getLayoutMode();
        boolean matches = false;
        CalendarDateInfo date = t.getDateInfo();
        // A catalog without date info is never accepted.
        if (date != null) {
            CalendarWrapper compared = day.date;
            // In mode 0 the catalog's cached date is compared with the cell's date, and a cell
            // without a date accepts nothing; in other modes the cell's date is compared with
            // itself.
            if (layoutMode == 0) {
                if (compared == null) {
                    return matches;
                }
                compared = date.getCachedValue();
            }
            matches = compared.isSameDate(day.date);
        }
        return matches;
    }
}
