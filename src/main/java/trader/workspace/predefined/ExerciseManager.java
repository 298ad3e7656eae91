package trader.workspace.predefined;

import feature.mainwin.MainWinType;
import feature.tabs.PredefinedDesktopTabsLoader;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceException;

/**
 * The predefined layouts that a first workspace is made from: SIMPLE shows the standalone
 * container of a layout without trading, STANDARD the tabbed main window. The main window holds
 * the predefined tabs that the trading menu names as its own (the monitor, portfolio, activity and,
 * for trading, trades tabs); the others open from the menu.
 */
public enum ExerciseManager {
	SIMPLE(MainWinType.STANDALONE, "Monitor", "Portfolio", "Activity"),
	STANDARD(MainWinType.MAIN_WINDOW, "Monitor", "Portfolio", "Activity", "Trades");

	private final MainWinType m_mainWindow;
	private final String[] m_tabs;

	ExerciseManager(MainWinType mainWindow, String... tabs) {
		m_mainWindow = mainWindow;
		m_tabs = tabs;
	}

	/**
	 * A new workspace of the default name whose windows show the layout's main window, with or
	 * without its predefined tabs.
	 */
	public Workspace create(boolean mainWinTabs) throws WorkspaceException {
		WindowsSettings settings = new WindowsSettings();
		settings.setMainWinTabsEnabled(mainWinTabs);
		settings.getOrCreateWindow(m_mainWindow.getKey()).setShown(true);
		for (int i = 0; mainWinTabs && i < m_tabs.length; i++) {
			for (WindowConfiguration window : PredefinedDesktopTabsLoader.getInstance().restore(m_tabs[i])) {
				settings.addConfigurationUnique(window);
			}
		}
		return new Workspace(Workspace.DEFAULT_NAME, settings);
	}
}
