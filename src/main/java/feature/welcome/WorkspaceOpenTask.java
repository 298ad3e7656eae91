package feature.welcome;

import belvalio.Settings;

/**
 * Chooses and opens the first workspace, after the chooser was asked for.
 */
class WorkspaceOpenTask implements Runnable {
    final WelcomeLauncher owner;
    final Settings settings;
    final Runnable callback;

    WorkspaceOpenTask(WelcomeLauncher owner, Settings settings, Runnable callback) {
        this.owner = owner;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void run() {
        WelcomeLauncher.delegateOpenWorkspace(owner, settings, callback);
    }
}
