package feature.welcome;

import belvalio.Settings;

import jutils.Log;

import trader.workspace.FontScaleUtil;
import trader.workspace.WorkspaceException;
import trader.workspace.predefined.ExerciseManager;

/**
 * Starts with the workspaces that the settings hold; when they hold none, with the standard one.
 */
class WorkspaceFallbackTask implements Runnable {
    final WelcomeLauncher owner;
    final Settings settings;
    final Runnable callback;

    WorkspaceFallbackTask(WelcomeLauncher owner, Settings settings, Runnable callback) {
        this.owner = owner;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void run() {
        // a session that ended meanwhile (its window closed) opens no workspace
        if (WelcomeLauncher.delegateGetMainWindow(owner).isShuttingDown()) {
            return;
        }
        if (settings.getWorkspaces().getWorkspaceCount() == 0) {
            try {
                WelcomeLauncher.delegateFinishSetup(owner, ExerciseManager.STANDARD.create(true), settings, callback, true);
                return;
            } catch (WorkspaceException e) {
                Log.error("Unable to create the standard workspace: " + e.getMessage());
            }
        }
        FontScaleUtil.notifyFontChange(settings.getWorkspaces().getCurrentWorkspace()); // the saved font size shows at once
        settings.setLoaded(true);
        new StartupTask(owner, callback, null).run();
    }
}
