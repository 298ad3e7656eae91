package feature.date;

import jutils.CalendarWrapper;

/**
 * The value class of an algo attribute that holds a day: its editor is a DateField.
 */
public class DateValue extends DateField
{
	private static final long serialVersionUID = 1L;

	public DateValue(CalendarWrapper calendar) {
		super(calendar);
	}
}
