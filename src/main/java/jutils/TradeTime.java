package jutils;

/** A trade time: a moment in milliseconds. */
public class TradeTime {

	private final long millis;

	public TradeTime(long millis) {
		this.millis = millis;
	}

	public long getTimeInMillis() { return millis; }

	/** Seconds after midnight as HH:mm:ss. */
	public static String formatTime(int secondsOfDay) {
		if (secondsOfDay < 0 || secondsOfDay == Integer.MAX_VALUE) {
			return "";
		}
		return String.format("%02d:%02d:%02d", secondsOfDay / 3600 % 24, secondsOfDay / 60 % 60, secondsOfDay % 60);
	}

	/** The time of a date or date-time text in any form CalendarWrapper reads; null for other text. */
	public static TradeTime parse(String text) {
		CalendarWrapper cw = CalendarWrapper.parse(text);
		return cw == null ? null : new TradeTime(cw.getTimeInMillis());
	}

	/** The date of a date or date-time text as yyyyMMdd; "" for text that is no date. */
	public static String formatDate(String text) {
		TradeTime time = parse(text);
		return time == null ? "" : CalendarWrapper.formatDate(time.millis);
	}

	@Override
	public String toString() { return CalendarWrapper.formatDateTime(millis); }
}
