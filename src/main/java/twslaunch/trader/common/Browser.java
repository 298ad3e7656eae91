package twslaunch.trader.common;

/**
 * Opens addresses in the user's browser; see {@link BrowserLauncher}.
 */
public final class Browser {
	private Browser() {
	}

	public static void open(String url) {
		BrowserLauncher.launch(url);
	}
}
