package twslaunch.jutils;

/**
 * The storage key of the current session (the day's key), which exports skip.
 */
public final class SessionInfo {
	private SessionInfo() {
	}

	public static String getKey() {
		return AppContext.getTodayKey();
	}
}
