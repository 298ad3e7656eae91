package twslaunch.jutils;

import java.util.Collection;

/**
 * Small helpers of the configuration dialogs.
 */
public final class Utils {
	private Utils() {
	}

	public static boolean hasText(String s) {
		return s != null && s.trim().length() > 0;
	}

	public static boolean hasItems(Collection<?> c) {
		return c != null && !c.isEmpty();
	}

	public static boolean hasItems(Object[] a) {
		return a != null && a.length > 0;
	}

	/** Runs it later on the event thread. */
	public static void runLater(Runnable r) {
		UiThread.invokeDeferred(r);
	}
}
