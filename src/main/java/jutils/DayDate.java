package jutils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** A calendar day, without the time. */
public class DayDate {

	/** How days are shown: "Mar 15, 2024". */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM d, yyyy", Locale.US);

	private final Calendar day = Calendar.getInstance();

	/** Today. */
	public DayDate() {
		this(new Date());
	}

	public DayDate(Date date) {
		day.setTime(date);
		CalendarWrapper.truncateToDay(day);
	}

	/** The day the given number of days later (earlier when negative). */
	public DayDate addDays(int days) {
		Calendar c = (Calendar) day.clone();
		c.add(Calendar.DAY_OF_MONTH, days);
		return new DayDate(c.getTime());
	}

	public boolean before(DayDate other) {
		return day.before(other.day);
	}

	public boolean isToday() {
		return equals(new DayDate(new Date()));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DayDate && ((DayDate) o).day.getTimeInMillis() == day.getTimeInMillis();
	}

	@Override
	public int hashCode() {
		return Long.hashCode(day.getTimeInMillis());
	}
}
