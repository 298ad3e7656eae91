package trader.workspace.predefined;

import feature.mainwin.MainWinType;

import belvalio.WindowsSettings;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceException;

/**
 * The predefined layouts that a first workspace is made from: SIMPLE shows the standalone
 * container of a layout without trading, STANDARD the tabbed main window.
 */
public enum ExerciseManager {
	SIMPLE(MainWinType.STANDALONE),
	STANDARD(MainWinType.MAIN_WINDOW);

	private final MainWinType m_mainWindow;

	ExerciseManager(MainWinType mainWindow) {
		m_mainWindow = mainWindow;
	}

	/**
	 * A new workspace of the default name whose windows show the layout's main window, with or
	 * without tabs.
	 */
	public Workspace create(boolean mainWinTabs) throws WorkspaceException {
		WindowsSettings settings = new WindowsSettings();
		settings.setMainWinTabsEnabled(mainWinTabs);
		settings.getOrCreateWindow(m_mainWindow.getKey()).setShown(true);
		return new Workspace(Workspace.DEFAULT_NAME, settings);
	}
}
