package twslaunch.trader.common;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import jutils.Log;

/**
 * Opens addresses in the user's browser.
 */
public final class BrowserLauncher {
	private BrowserLauncher() {
	}

	/** Opens the address; throws when it is invalid or no browser can be started. */
	public static void browse(String url) throws IOException {
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			throw new IOException("No browser to open " + url);
		}
		try {
			Desktop.getDesktop().browse(new URI(url));
		}
		catch (URISyntaxException e) {
			throw new IOException("Invalid address " + url, e);
		}
	}

	/** Opens the address, logging a failure. */
	public static void launch(String url) {
		try {
			browse(url);
		}
		catch (IOException | RuntimeException e) {
			Log.warn("Cannot open " + url + ": " + e.getMessage());
		}
	}

	public static void openUrl(String url) {
		launch(url);
	}
}
