package feature.mainwin;

import java.awt.Window;

import jclient.ClientApp;

/**
 * The program's main window.
 */
public final class MainWindow {
	private static final MainWindow INSTANCE = new MainWindow();

	private final PopupManager popupManager = new PopupManager();

	private MainWindow() {
	}

	public static MainWindow getInstance() {
		return INSTANCE;
	}

	/** Shows the popups that hotkeys open over the main window. */
	public PopupManager getPopupManager() {
		return popupManager;
	}

	/** The main frame; null before the program has made it. */
	public static Window getWindow() {
		return ClientApp.isInitialized() ? ClientApp.getMainFrame() : null;
	}
}
