package twslaunch.jutils;

import twslaunch.trader.common.BrowserLauncher;

/**
 * Opens a link in the user's browser.
 */
public final class LinkOpener {
	private LinkOpener() {
	}

	/** Opens the address; when logFailure, a failure is logged rather than thrown. */
	public static void open(String url, boolean logFailure) throws java.io.IOException {
		if (logFailure) {
			BrowserLauncher.launch(url);
		}
		else {
			BrowserLauncher.browse(url);
		}
	}
}
