package jutils;

import java.util.Calendar;
import java.util.Date;

/** Number parsing for account values: text that is not a number gives the unset marker. */
public final class AccountNumberParser {

	private AccountNumberParser() {
	}

	public static int parseInt(String s) { return Log.parseInt(s); }
	public static int toInt(String s) { return Log.parseInt(s); }
	public static int parse(String s) { return Log.parseInt(s); }

	/** Double.MAX_VALUE when the text is not a number. */
	public static double parseDouble(String s) { return Log.parseDouble(s); }
	public static double toDouble(String s) { return Log.parseDouble(s); }
	public static double b(String s) { return Log.parseDouble(s); }

	/** Days since 1 January 1970 in local time, for day-by-day keys. */
	public static int dayNumber(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		long local = c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
		return (int) Math.floorDiv(local, 86400000L);
	}
}
