package jutils;

/** A date and time given as an attribute value; null stands for none. */
public class CalendarValue {

	private final CalendarWrapper calendar;

	public CalendarValue(CalendarWrapper calendar) {
		this.calendar = calendar;
	}

	public CalendarWrapper getCalendar() {
		return calendar;
	}

	@Override
	public String toString() {
		return calendar == null ? "" : calendar.toDateTimeString();
	}
}
