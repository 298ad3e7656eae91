package twslaunch.jutils;

import java.awt.Window;

/**
 * Registers a window with the application's list; see {@link WindowUtils}.
 */
public final class WindowUtil {
	private WindowUtil() {
	}

	public static void prepare(Window window, boolean closeOnEscape) {
		WindowUtils.register(window, closeOnEscape);
	}
}
