package feature.date;

import java.util.Calendar;

import jutils.CalendarWrapper;

/**
 * A field for a day, shown and typed as yyyyMMdd; the arrows move it a day.
 */
public class DateField extends CalendarField
{
	private static final long serialVersionUID = 1L;

	public DateField(CalendarWrapper calendar) {
		super(calendar, CalendarWrapper.DATE_FORMAT, Calendar.DAY_OF_MONTH);
	}
}
