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

	@Override
	public String toString() { return CalendarWrapper.formatDateTime(millis); }
}
