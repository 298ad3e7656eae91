package feature.welcome;

import belvalio.Settings;

import trader.workspace.Workspace;

/**
 * Sets up the workspace made from the chosen bundle. A basic workspace, as the simple one, takes
 * the trading layout when trading is allowed; a full one leaves the preference alone.
 */
class WorkspaceSelectTask implements Runnable {
    final WelcomeLauncher owner;
    final Workspace workspace;
    final Settings settings;
    final Runnable callback;
    final boolean basic;

    WorkspaceSelectTask(WelcomeLauncher owner, Workspace workspace, Settings settings, Runnable callback, boolean basic) {
        this.owner = owner;
        this.workspace = workspace;
        this.settings = settings;
        this.callback = callback;
        this.basic = basic;
    }

    @Override
    public void run() {
        WelcomeLauncher.delegateFinishSetup(owner, workspace, settings, callback, !basic);
    }
}
