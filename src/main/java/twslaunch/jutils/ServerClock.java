package twslaunch.jutils;

/**
 * How far the server's clock is ahead of the local one (ms), as the last time answer showed.
 */
public final class ServerClock {
	private static volatile long offset;

	private ServerClock() {
	}

	public static long getOffset() {
		return offset;
	}

	/** Takes the server's time, read now. */
	public static void update(ResponseData serverTime) {
		offset = serverTime.getTime() - System.currentTimeMillis();
	}
}
