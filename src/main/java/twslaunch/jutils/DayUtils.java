package twslaunch.jutils;

/**
 * Days of the week as bits (bit 0 Sunday to bit 6 Saturday, the order of java.util.Calendar),
 * and today's key.
 */
public final class DayUtils {
	public static final int ALL_DAYS = 0x7f;

	private DayUtils() {
	}

	public static int allDays() {
		return ALL_DAYS;
	}

	/** Today as "yyyyMMdd". */
	public static String today() {
		return AppContext.getTodayKey();
	}
}
