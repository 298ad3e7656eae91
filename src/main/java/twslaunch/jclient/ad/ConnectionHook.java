package twslaunch.jclient.ad;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs what waits for the first connection to the server, once it is there.
 */
public final class ConnectionHook {
	private static final CopyOnWriteArrayList<Runnable> hooks = new CopyOnWriteArrayList<Runnable>();

	private ConnectionHook() {
	}

	public static void add(Runnable hook) {
		hooks.add(hook);
	}

	/** The application is connected: runs and drops the hooks added so far. */
	public static void onConnected() {
		for (Runnable r : hooks) {
			hooks.remove(r);
			r.run();
		}
	}
}
