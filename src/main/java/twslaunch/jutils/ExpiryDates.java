package twslaunch.jutils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Expiry dates for the simulation tools.
 */
public final class ExpiryDates {
	private ExpiryDates() {
	}

	/** An expiry one month from today, as "yyyyMMdd". */
	public static String newExpiry() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, 1);
		return new SimpleDateFormat(ExpiryFormats.DEFAULT).format(c.getTime());
	}
}
