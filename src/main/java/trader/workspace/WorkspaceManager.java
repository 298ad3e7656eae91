package trader.workspace;

import jclient.ClientApp;

import belvalio.Settings;

/**
 * The workspaces of the user's settings, and the sizing of windows for the fonts they take.
 */
public class WorkspaceManager {

	private final ClientApp app;

	public WorkspaceManager(ClientApp app) {
		this.app = app;
	}

	public Settings getSettings() {
		return app.getSettings();
	}

	public WorkspaceCollection getWorkspaces() {
		return getSettings().getWorkspaces();
	}

	/** The window sizer of the application's UI services. */
	public WorkspaceFontScaling getFontScaling() {
		return app.getUiServices().getWindowSizer();
	}
}
