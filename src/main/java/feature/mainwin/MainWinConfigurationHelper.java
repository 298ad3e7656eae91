package feature.mainwin;

import belvalio.ExtendedConfiguration;
import belvalio.WindowConfiguration;

/**
 * Reads and stores the main-window configuration of a window under its extension key.
 */
public final class MainWinConfigurationHelper {
	public static final String KEY = "MainWinConfiguration";

	private MainWinConfigurationHelper() {
	}

	/** The window's main-window configuration, or null when it is no main window. */
	public static MainWinConfiguration getConfiguration(WindowConfiguration window) {
		ExtendedConfiguration configuration = window.getExtendedConfiguration(KEY);
		return configuration instanceof MainWinConfiguration ? (MainWinConfiguration) configuration : null;
	}

	public static void setConfiguration(WindowConfiguration window, MainWinConfiguration configuration) {
		window.putExtendedConfiguration(KEY, configuration);
	}
}
