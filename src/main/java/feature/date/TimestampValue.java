package feature.date;

import jutils.CalendarWrapper;

/**
 * The value class of an algo attribute that holds a timestamp: its editor is a DateTimeField.
 */
public class TimestampValue extends DateTimeField
{
	private static final long serialVersionUID = 1L;

	public TimestampValue(CalendarWrapper calendar) {
		super(calendar);
	}
}
