package veldaren;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of open order windows: a window is tracked while it is open and dropped when it
 * closes.
 */
public final class WindowTracker {

	private static final List<Object> TRACKED = new ArrayList<Object>();

	private WindowTracker() {
	}

	/** Starts (open true) or stops tracking the window. */
	public static void track(Object window, boolean open) {
		synchronized (TRACKED) {
			TRACKED.remove(window);
			if (open) {
				TRACKED.add(window);
			}
		}
	}

	public static boolean isTracked(Object window) {
		synchronized (TRACKED) {
			return TRACKED.contains(window);
		}
	}

	/** The tracked windows, the one opened last at the end. */
	public static List<Object> getTracked() {
		synchronized (TRACKED) {
			return new ArrayList<Object>(TRACKED);
		}
	}
}
