package belvalio;

import mivalia.DontObfuscate;

import trader.workspace.Workspace;

/**
 * Settings of the workspaces feature: whether it was switched off, and the name of the workspace
 * that was last restored.
 */
public class WorkspaceSettings implements DontObfuscate {
	private boolean m_workspaceFeatureOff;
	private String m_workspace;

	public boolean isWorkspaceFeatureOff() { return m_workspaceFeatureOff; }
	public void setWorkspaceFeatureOff(boolean off) { m_workspaceFeatureOff = off; }

	/** Remembers the workspace being restored, by its name. */
	public void setWorkspace(Workspace workspace) { m_workspace = workspace == null ? null : workspace.getName(); }
}
