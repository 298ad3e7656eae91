package jclient;

import jutils.CalendarWrapper;

/**
 * When an option expires, as its contract tells for a trading day: the expiration date, and
 * whether it expires on the day itself (so that an exercise must come in that day).
 */
public class ExpirationInfo
{
	private final CalendarWrapper date;
	private final boolean sameDay;

	public ExpirationInfo(CalendarWrapper date, boolean sameDay) {
		this.date = date;
		this.sameDay = sameDay;
	}

	public CalendarWrapper getDate() {
		return date;
	}

	/**
	 * Whether the option expires on the day of its last trading day.
	 */
	public boolean isSameDay() {
		return sameDay;
	}
}
