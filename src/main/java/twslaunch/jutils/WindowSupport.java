package twslaunch.jutils;

import java.awt.Window;

/**
 * Registers a window with the application's list; see {@link WindowUtils}.
 */
public final class WindowSupport {
	private WindowSupport() {
	}

	public static void setup(Window window, boolean closeOnEscape) {
		WindowUtils.register(window, closeOnEscape);
	}
}
