package feature.date;

import java.util.Calendar;

import jutils.CalendarWrapper;

/**
 * A field for a day and a time, shown and typed as yyyyMMdd HH:mm:ss; the arrows move it a minute.
 */
public class DateTimeField extends CalendarField
{
	private static final long serialVersionUID = 1L;

	public DateTimeField(CalendarWrapper calendar) {
		super(calendar, CalendarWrapper.DATE_FORMAT + " HH:mm:ss", Calendar.MINUTE);
	}
}
