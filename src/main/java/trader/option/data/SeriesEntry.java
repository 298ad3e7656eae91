package trader.option.data;

import jutils.CalendarWrapper;

/**
 * One dated entry of an option series (an expiry of the series), as the time period selector
 * lists and checks its rows: rows are kept in ascending date order.
 */
public class SeriesEntry
{
	private final CalendarWrapper date;

	public SeriesEntry(CalendarWrapper date) {
		this.date = date;
	}

	/** The date the entry falls on. */
	public CalendarWrapper getDate() {
		return date;
	}
}
