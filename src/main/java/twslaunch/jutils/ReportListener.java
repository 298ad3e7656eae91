package twslaunch.jutils;

import java.awt.Window;

/**
 * Registers a window with the application's list; see {@link WindowUtils}.
 */
public final class ReportListener {
	private ReportListener() {
	}

	public static void attach(Window window, boolean closeOnEscape) {
		WindowUtils.register(window, closeOnEscape);
	}
}
