package twslaunch.jutils;

/**
 * How far the server's clock is ahead of the local one (ms), as the last time answer showed.
 */
public final class ServerClock {
	private static volatile long offset;
	private static volatile long time;

	private ServerClock() {
	}

	public static long getOffset() {
		return offset;
	}

	/** The server's time in its last answer (0 before the first). */
	public static long getTime() {
		return time;
	}

	/** Takes the server's time, read now. */
	public static void update(ResponseData serverTime) {
		time = serverTime.getTime();
		offset = serverTime.getTime() - System.currentTimeMillis();
	}
}
