package feature.market.efp;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import jclient.Instrument2;

/**
 * Dates of EFPs: today, and the day a contract settles.
 */
public final class EfpUtil {
	private static final DateTimeFormatter EXPIRY_FORMAT = DateTimeFormatter.BASIC_ISO_DATE;

	private EfpUtil() {
	}

	/** Today, at midnight. */
	public static GregorianCalendar today() {
		return toCalendar(LocalDate.now());
	}

	/**
	 * The day the contract settles: its expiry, or the last day of its expiry month when the
	 * expiry names only the month. Null for a contract without a readable expiry.
	 */
	public static GregorianCalendar getSettleDate(Instrument2 contract) {
		String expiry = contract == null ? null : contract.getExpiry();
		if (expiry == null || expiry.length() < 6) {
			return null;
		}
		try {
			LocalDate day = expiry.length() >= 8 ? LocalDate.parse(expiry.substring(0, 8), EXPIRY_FORMAT)
					: LocalDate.parse(expiry.substring(0, 6) + "01", EXPIRY_FORMAT).plusMonths(1).minusDays(1);
			return toCalendar(day);
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	private static GregorianCalendar toCalendar(LocalDate day) {
		GregorianCalendar calendar = new GregorianCalendar(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}
}
