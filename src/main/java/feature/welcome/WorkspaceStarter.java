package feature.welcome;

import belvalio.Settings;

import trader.workspace.Workspace;

/**
 * Opens the first workspace of a session.
 */
public interface WorkspaceStarter {
    boolean isAvailable();

    boolean isLoading();

    void setWorkspaceMode(int mode, Workspace workspace);

    void openWorkspace(Settings settings, Runnable callback, boolean forceOpen);
}
