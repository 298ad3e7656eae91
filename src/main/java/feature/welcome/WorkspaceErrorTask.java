package feature.welcome;

import belvalio.Settings;

/**
 * After the chosen workspace could not be made: tells the user, then starts as the fallback does.
 */
class WorkspaceErrorTask implements Runnable {
    static final String ERROR_KEY = "workspace.create.error";

    final WelcomeLauncher owner;
    final Settings settings;
    final Runnable callback;

    WorkspaceErrorTask(WelcomeLauncher owner, Settings settings, Runnable callback) {
        this.owner = owner;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void run() {
        WelcomeLauncher.delegateGetMainWindow(owner).showInfo(ERROR_KEY, "");
        new WorkspaceFallbackTask(owner, settings, callback).run();
    }
}
