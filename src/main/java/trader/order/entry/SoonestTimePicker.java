package trader.order.entry;

import feature.date.TimeField;

import jutils.CalendarWrapper;

/**
 * The start time of a VWAP order: a time of day, or "Soonest" for as soon as the order can start,
 * which has no time.
 */
class SoonestTimePicker extends TimeField {

    private static final long serialVersionUID = 1L;

    static final String SOONEST = "Soonest";

    SoonestTimePicker() {
        super(null);
    }

    @Override
    public CalendarWrapper getCalendar() {
        return SOONEST.equalsIgnoreCase(getTimeText().trim()) ? null : super.getCalendar();
    }
}
