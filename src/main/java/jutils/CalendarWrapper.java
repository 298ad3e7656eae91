package jutils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * The application's calendar: a GregorianCalendar with the date and time texts the program reads
 * and writes. Dates read and write as "yyyyMMdd", date-times as "yyyyMMdd-HH:mm:ss" (the FIX form),
 * and the long form that settings persist as "yyyyMMdd-HH:mm:ss.SSS zzz".
 */
public class CalendarWrapper extends GregorianCalendar {

	private static final long serialVersionUID = 1L;

	/** The date pattern used for dates in columns and editors. */
	public static final String DATE_FORMAT = "yyyyMMdd";

	private static final String TIME_FORMAT = "HH:mm:ss";
	private static final String DATE_TIME_FORMAT = DATE_FORMAT + "-" + TIME_FORMAT;
	private static final String LONG_FORMAT = DATE_TIME_FORMAT + ".SSS zzz";
	private static final String[] PARSE_FORMATS = { LONG_FORMAT, "yyyyMMdd-HH:mm:ss.SSS", DATE_TIME_FORMAT, "yyyyMMdd HH:mm:ss zzz",
			"yyyyMMdd HH:mm:ss", "yyyyMMdd HH:mm", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", DATE_FORMAT, "yyyyMM" };

	public CalendarWrapper() {
		super();
	}

	public CalendarWrapper(long millis) {
		super();
		setTimeInMillis(millis);
	}

	public CalendarWrapper(Long millis) {
		this(millis == null ? System.currentTimeMillis() : millis.longValue());
	}

	public CalendarWrapper(Date date) {
		this(date == null ? System.currentTimeMillis() : date.getTime());
	}

	private static String fmt(String pattern, Date d) {
		return new SimpleDateFormat(pattern, Locale.US).format(d);
	}

	// --- factories ---------------------------------------------------------------------------

	public static CalendarWrapper now() { return new CalendarWrapper(); }
	public static CalendarWrapper now(Object app) { return now(); }
	public static long nowMillis() { return System.currentTimeMillis(); }
	public static long currentTimeMillis() { return System.currentTimeMillis(); }
	public static CalendarWrapper forTime(long millis) { return new CalendarWrapper(millis); }
	public static CalendarWrapper from(long millis) { return new CalendarWrapper(millis); }
	public static CalendarWrapper forApp(Object app) { return now(); }

	/** The start of today. */
	public static CalendarWrapper today() { return now().atStartOfDay(); }
	public static CalendarWrapper today(Object app) { return today(); }

	/** The date-time text of now. */
	public static String currentTime(Object app) { return now().toDateTimeString(); }

	/** A copy of the calendar as a plain Calendar; null gives null. */
	public static Calendar toCalendar(Calendar c) { return c == null ? null : (Calendar) c.clone(); }

	/**
	 * Reads a date or date-time in any of the forms the program writes; text that is none of them
	 * gives null.
	 */
	public static CalendarWrapper parse(String text) {
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		String t = text.trim();
		for (String p : PARSE_FORMATS) {
			CalendarWrapper cw = parse(t, new SimpleDateFormat(p, Locale.US));
			if (cw != null) {
				return cw;
			}
		}
		return null;
	}

	/** Reads the text; with isLong set it must be in the long form written by toLongString(). */
	public static CalendarWrapper parse(String text, boolean isLong) {
		if (!isLong || text == null) {
			return parse(text);
		}
		CalendarWrapper cw = parse(text.trim(), new SimpleDateFormat(LONG_FORMAT, Locale.US));
		return cw != null ? cw : parse(text);
	}

	/** Reads the text in the format; text the format does not take whole gives null. */
	public static CalendarWrapper parse(SimpleDateFormat format, String text) {
		return text == null || format == null ? null : parse(text.trim(), format);
	}

	/** Reads the text with the first of the formats that takes all of it. */
	public static CalendarWrapper parse(String text, SimpleDateFormat[] formats) {
		if (text == null || formats == null) {
			return null;
		}
		for (SimpleDateFormat f : formats) {
			CalendarWrapper cw = parse(text.trim(), f);
			if (cw != null) {
				return cw;
			}
		}
		return null;
	}

	private static CalendarWrapper parse(String text, SimpleDateFormat f) {
		java.text.ParsePosition pos = new java.text.ParsePosition(0);
		f.setLenient(false);
		Date d = f.parse(text, pos);
		if (d == null || pos.getIndex() != text.length()) {
			return null;
		}
		return new CalendarWrapper(d);
	}

	/** Whole days from the first date to the second, by calendar date. */
	public static long daysBetween(Calendar from, Calendar to) {
		Calendar a = (Calendar) from.clone();
		Calendar b = (Calendar) to.clone();
		truncateToDay(a);
		truncateToDay(b);
		long diff = b.getTimeInMillis() - a.getTimeInMillis() + (b.get(ZONE_OFFSET) + b.get(DST_OFFSET)) - (a.get(ZONE_OFFSET) + a.get(DST_OFFSET));
		return Math.round(diff / 86400000.0);
	}

	/** Sets the time of day to midnight. */
	public static void truncateToDay(Calendar c) {
		c.set(HOUR_OF_DAY, 0);
		c.set(MINUTE, 0);
		c.set(SECOND, 0);
		c.set(MILLISECOND, 0);
	}

	// --- static texts ------------------------------------------------------------------------

	public static String format(Calendar c) { return c == null ? "" : fmt(DATE_TIME_FORMAT, c.getTime()); }
	public static String formatDate(long millis) { return fmt(DATE_FORMAT, new Date(millis)); }
	public static String formatDateTime(long millis) { return fmt(DATE_TIME_FORMAT, new Date(millis)); }
	public static String formatTime(long millis) { return fmt(TIME_FORMAT, new Date(millis)); }
	public static String formatTime(Long millis) { return millis == null ? "" : formatTime(millis.longValue()); }

	/** The month's short name, for month 1 to 12. */
	public static String formatMonth(int month) {
		return month >= 1 && month <= 12 ? new java.text.DateFormatSymbols(Locale.US).getShortMonths()[month - 1] : "";
	}

	/** A duration in seconds as H:MM:SS. */
	public static String formatSeconds(int seconds) {
		int s = Math.abs(seconds);
		return String.format("%s%d:%02d:%02d", seconds < 0 ? "-" : "", s / 3600, (s / 60) % 60, s % 60);
	}

	public static String currentTimeShort() { return fmt("HH:mm", new Date()); }
	public static String currentTimeLong() { return fmt(DATE_TIME_FORMAT, new Date()); }
	public static String getCurrentDayName() { return fmt("EEE", new Date()); }
	public static String todayString() { return formatDate(System.currentTimeMillis()); }
	public static String getToday() { return todayString(); }

	/** A time stamp for file names: yyyyMMdd-HHmmss. */
	public static String getTimestamp() { return fmt("yyyyMMdd-HHmmss", new Date()); }
	public static String timestamp() { return getTimestamp(); }

	// --- this calendar -----------------------------------------------------------------------

	public CalendarWrapper copy() { return (CalendarWrapper) clone(); }

	/** A copy at midnight of this day. */
	public CalendarWrapper atStartOfDay() {
		CalendarWrapper c = copy();
		truncateToDay(c);
		return c;
	}

	/** A copy at the last millisecond of this day. */
	public CalendarWrapper toEndOfDay() {
		CalendarWrapper c = atStartOfDay();
		c.add(DAY_OF_MONTH, 1);
		c.add(MILLISECOND, -1);
		return c;
	}

	/** Moves this calendar by days; returns it. */
	public CalendarWrapper addDays(int days) {
		add(DAY_OF_MONTH, days);
		return this;
	}

	/** Moves this calendar by days, counting only weekdays when skipWeekends is set; returns it. */
	public CalendarWrapper addDays(int days, boolean skipWeekends) {
		if (!skipWeekends) {
			return addDays(days);
		}
		int step = days < 0 ? -1 : 1;
		for (int left = Math.abs(days); left > 0;) {
			add(DAY_OF_MONTH, step);
			if (!isHoliday()) {
				left--;
			}
		}
		return this;
	}

	/** Sets the time of day from seconds after midnight. */
	public void setTime(int secondsOfDay) {
		truncateToDay(this);
		add(SECOND, secondsOfDay);
	}

	/** Saturday and Sunday. */
	public boolean isHoliday() {
		int d = get(DAY_OF_WEEK);
		return d == SATURDAY || d == SUNDAY;
	}

	public boolean isSameDay(Calendar other) {
		return other != null && get(YEAR) == other.get(YEAR) && get(DAY_OF_YEAR) == other.get(DAY_OF_YEAR);
	}

	public boolean isSameDate(Calendar other) { return isSameDay(other); }
	public boolean isToday() { return isSameDay(now()); }

	/** Whether this time is within [from, to]. */
	public boolean isBetween(Calendar from, Calendar to) {
		return from != null && to != null && compareTo(from) >= 0 && compareTo(to) <= 0;
	}

	public Date date() { return getTime(); }
	public String format() { return format(this); }
	public String formatTime() { return fmt(TIME_FORMAT, getTime()); }
	public String formatDateTime() { return fmt(DATE_TIME_FORMAT, getTime()); }
	public String getDateString() { return fmt(DATE_FORMAT, getTime()); }
	public String dateString() { return getDateString(); }
	public String toDateString() { return getDateString(); }
	public String toDateKey() { return getDateString(); }
	public String getKey() { return getDateString(); }
	public String toDateTimeString() { return formatDateTime(); }
	public String toDisplayString() { return fmt("MMM dd, yyyy HH:mm:ss", getTime()); }
	public String toLongString() { return fmt(LONG_FORMAT, getTime()); }

	/** The date part of the display text. */
	public String getFirst() { return getDateString(); }
	/** The time part of the display text. */
	public String getSecond() { return formatTime(); }

	@Override
	public String toString() {
		return toDateTimeString();
	}

	/** The time a date or date-time text names (see parse), as a plain Calendar; text that names none gives null. */
	public static Calendar toCalendar(String text) { return toCalendar(parse(text)); }
}
