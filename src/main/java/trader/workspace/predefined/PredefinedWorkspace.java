package trader.workspace.predefined;

import jclient.ClientApp;

import trader.workspace.Workspace;

import twslaunch.jutils.MessageWriter;

/**
 * The workspace that the application's windows are laid out by, on the screens it finds.
 */
public final class PredefinedWorkspace {
	private static final PredefinedWorkspace INSTANCE = new PredefinedWorkspace();

	private PredefinedWorkspace() {
	}

	public static PredefinedWorkspace getInstance() {
		return INSTANCE;
	}

	/** Writes the current workspace and the default screen, for the diagnostics. */
	public void dump(MessageWriter writer) {
		Workspace workspace = ClientApp.getInstance().getWorkspace();
		writer.writeLine("Workspace: " + (workspace == null ? "none" : workspace.getName() + " (" + workspace.getMode() + ")")
				+ ", default screen " + ScreenLayout.getInstance().getDefaultScreen());
	}
}
