package feature.mainwin;

import java.awt.Window;

import jclient.ClientApp;

/**
 * The program's main window.
 */
public final class MainWindow {
	private MainWindow() {
	}

	/** The main frame; null before the program has made it. */
	public static Window getWindow() {
		return ClientApp.isInitialized() ? ClientApp.getMainFrame() : null;
	}
}
