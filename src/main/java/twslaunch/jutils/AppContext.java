package twslaunch.jutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * What the application knows of the user and the day, and, per client, whether the server's
 * overnight procedure is running.
 */
public class AppContext {
	private static final Map<Integer, AppContext> contexts = new HashMap<Integer, AppContext>();
	private static volatile String userName;

	private final int clientId;
	private volatile boolean overnightInProgress;

	protected AppContext(int clientId) {
		this.clientId = clientId;
	}

	public static AppContext forClient(int clientId) {
		synchronized (contexts) {
			AppContext c = contexts.get(Integer.valueOf(clientId));
			if (c == null) {
				c = new AppContext(clientId);
				contexts.put(Integer.valueOf(clientId), c);
			}
			return c;
		}
	}

	public static long currentTime() {
		return System.currentTimeMillis();
	}

	/** Today as "yyyyMMdd", the key of the day's storage. */
	public static String getTodayKey() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date(currentTime()));
	}

	/** The user that logged in; the system's user before the login. */
	public static String getUserName() {
		String name = userName;
		return name != null ? name : System.getProperty("user.name", "");
	}

	public static void setUserName(String name) {
		userName = name;
	}

	public int getClientId() {
		return clientId;
	}

	public boolean isOvernightInProgress() {
		return overnightInProgress;
	}

	public void setOvernightInProgress(boolean inProgress) {
		overnightInProgress = inProgress;
	}
}
