package trader.workspace.predefined.bundle;

import belvalio.Settings;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceException;
import trader.workspace.predefined.ExerciseManager;

/**
 * A predefined workspace that a first login may start with: its name and the layout that its
 * windows are made from (Bundles holds the ones there are).
 */
public class WorkspaceBundle {

	private final String m_name;
	private final ExerciseManager m_layout;

	WorkspaceBundle(String name, ExerciseManager layout) {
		m_name = name;
		m_layout = layout;
	}

	public String getName() {
		return m_name;
	}

	/**
	 * The settings that the bundle's workspace goes into: the fonts go back to the look and
	 * feel's, so that the workspace's own font settings decide.
	 */
	public Settings applyTo(Settings settings) {
		settings.resetFonts();
		return settings;
	}

	/**
	 * A workspace of the bundle's layout. When the bundle stands in for a basic one that was
	 * chosen first, the basic layout's windows are kept beside its own.
	 */
	public Workspace createWorkspace(boolean mainWinTabs, boolean basicChosen) throws WorkspaceException {
		Workspace workspace = m_layout.create(mainWinTabs);
		if (basicChosen && this != Bundles.BASIC) {
			workspace.getWindowsSettings().mergeFrom(Bundles.BASIC.m_layout.create(mainWinTabs).getWindowsSettings());
		}
		return workspace;
	}
}
