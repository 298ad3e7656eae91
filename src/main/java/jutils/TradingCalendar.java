package jutils;

import java.util.GregorianCalendar;

/** A calendar that tells whether its time is within the trading day (09:30 to 16:00 on weekdays). */
public class TradingCalendar extends GregorianCalendar {

	private static final long serialVersionUID = 1L;

	public boolean isIntraday() {
		int dow = get(DAY_OF_WEEK);
		if (dow == SATURDAY || dow == SUNDAY) {
			return false;
		}
		int minutes = get(HOUR_OF_DAY) * 60 + get(MINUTE);
		return minutes >= 9 * 60 + 30 && minutes < 16 * 60;
	}
}
