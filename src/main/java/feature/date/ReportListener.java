package feature.date;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import jutils.CalendarWrapper;

/**
 * The model of a date picker: the day that the user has chosen.
 */
public class ReportListener
{
	/** Jan to Dec, by Calendar month index. */
	public static final String[] SHORT_MONTH_NAMES = Arrays.copyOf(DateFormatSymbols.getInstance(Locale.US).getShortMonths(), 12);

	private volatile CalendarWrapper calendar = CalendarWrapper.today();

	/** A copy of the chosen date. */
	public CalendarWrapper getCalendar() {
		return new CalendarWrapper(calendar.getTimeInMillis());
	}

	public void setDate(Calendar date) {
		calendar = new CalendarWrapper(date.getTimeInMillis());
	}

	public void setDate(Date date) {
		setDate(new CalendarWrapper(date.getTime()));
	}
}
