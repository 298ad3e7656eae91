package ibgconnect;

/** Options of API connections, set at start: -Dibgconnect.skipAuth=true hides the API authentication settings. */
public final class ConnectOptions {

	private ConnectOptions() {
	}

	/** Whether API clients connect without the authentication settings being offered. */
	public static boolean skipAuth() {
		return Boolean.getBoolean("ibgconnect.skipAuth");
	}
}
