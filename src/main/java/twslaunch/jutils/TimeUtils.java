package twslaunch.jutils;

/**
 * The current time, corrected by the server clock's offset.
 */
public final class TimeUtils {
	private TimeUtils() {
	}

	public static long now() {
		return System.currentTimeMillis() + ServerClock.getOffset();
	}
}
