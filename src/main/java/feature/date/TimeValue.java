package feature.date;

import jutils.CalendarWrapper;

/**
 * The value class of an algo attribute that holds a time: its editor is a TimeField.
 */
public class TimeValue extends TimeField
{
	private static final long serialVersionUID = 1L;

	public TimeValue(CalendarWrapper calendar) {
		super(calendar);
	}
}
