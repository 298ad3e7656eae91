package jutils;

import java.util.Calendar;

/** Calendar helpers of the trade reports. */
public final class ReportCalendars {

	private ReportCalendars() {
	}

	/** Sets the time of day to midnight. */
	public static void truncateTime(Calendar c) {
		CalendarWrapper.truncateToDay(c);
	}
}
