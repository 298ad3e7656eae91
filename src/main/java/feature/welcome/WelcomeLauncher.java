/*
 * Opens the first workspace when the client starts and tells listeners once it stands.
 * openWorkspace marks loading and, on a forced or first run, either builds a predefined workspace
 * at once or queues a WorkspaceOpenTask; otherwise, or when building fails, it queues a
 * WorkspaceFallbackTask. chooseWorkspace picks a bundle from the start mode, the login and the
 * feature settings, then schedules a WorkspaceSelectTask. finishSetup adds the workspace to the
 * settings, applies fonts, may prepare a demo task and posts a StartupTask. The static delegate
 * methods let the package's task classes reach the private steps, and fireReady ends loading and
 * notifies the ready listeners.
 */
package feature.welcome;

import feature.mainwin.MainWinType;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.page.StartupMode;

import belvalio.Settings;

import jutils.Log;

import trader.workspace.FontScaleUtil;
import trader.workspace.Workspace;
import trader.workspace.WorkspaceException;
import trader.workspace.predefined.ExerciseManager;
import trader.workspace.predefined.bundle.Bundles;
import trader.workspace.predefined.bundle.WorkspaceBundle;

import twslaunch.jclient.login.LoginSession;
import twslaunch.jutils.thread.ActivityTimer;

public class WelcomeLauncher implements WorkspaceStarter {

    private static final int TIP_DELAY_MS = 4000;

    private final ClientApp frame;
    /**
     * Guarded by this object's lock: set by openWorkspace and cleared only by fireReady.
     */
    private boolean loading = false;
    /**
     * Copy-on-write, so fireReady can remove each listener while it iterates.
     */
    private final List<ReadyListener> readyListeners = new CopyOnWriteArrayList<ReadyListener>();
    /**
     * Set only by fireReady and never cleared here, so later listeners are called at once.
     */
    private boolean ready;

    @Override
    public boolean isAvailable() {
        return false;
    }

    public WelcomeLauncher(ClientApp frame) {
        this.frame = frame;
    }

    @Override
    public boolean isLoading() {
        synchronized (this) {
            return this.loading;
        }
    }

    @Override
    public void setWorkspaceMode(int mode, Workspace workspace) {
        this.frame.getWindowManager().applyLayout(mode, workspace.getWindowsSettings());
    }

    @Override
    public void openWorkspace(final Settings settings, final Runnable callback, boolean forceOpen) {
        // Under the lock so that isLoading on another thread sees the flag.
        synchronized (this) {
            this.loading = true;
        }
        boolean opened = false;
        if (forceOpen || isFirstRun()) {
            this.frame.getSetupController().prepareWorkspace();
            try {
                // Restricted mode builds SIMPLE with the trading check, chooser features defer the
                // choice to a queued task, and every other case builds STANDARD and skips the
                // trading check.
                if (StartupMode.isRestricted()) {
                    this.finishSetup(ExerciseManager.SIMPLE.create(true), settings, callback, false);
                } else if (this.frame.getFeatures().showWorkspaceChooser()
                        || this.frame.getFeatures().isWorkspaceSelectionEnabled()) {
                    Log.invokeLater(new WorkspaceOpenTask(this, settings, callback));
                } else {
                    this.finishSetup(ExerciseManager.STANDARD.create(true), settings, callback, true);
                }
                // Reached only when no WorkspaceException was thrown; a failure leaves this false
                // and falls through to the fallback task.
                opened = true;
            } catch (WorkspaceException e) {
                Log.error("Unable to create workspace: " + e.getMessage());
            }
        }
        if (!opened) {
            Log.invokeLater(new WorkspaceFallbackTask(this, settings, callback));
        }
        // Fired in every case, even while the workspace is still pending on a queued task.
        WelcomeStateNotifier.getInstance().fireChanged();
    }

    private void chooseWorkspace(Settings settings, Runnable callback) {
        WorkspaceBundle bundle = null;
        LoginSession session = this.frame.getLoginManager().getSession();

        // Pick a predefined bundle from the start mode, the login and the feature settings;
        // null means no preselection.
        if (StartupMode.isViewOnly()) {
            bundle = Bundles.VIEW_ONLY;
        } else {
            boolean loggedIn = session.isLoggedIn();
            // A fresh login gets BASIC only when the session has no saved layout and sync offers
            // no stored or cloud layout; otherwise the bundle stays null.
            if (loggedIn && !this.frame.isRelogin()) {
                if (!session.hasSavedLayout()) {
                    boolean layoutAvailable = ClientApp.isSyncAvailable()
                            && (ClientApp.getInstance().getFeatures().hasStoredLayout()
                            || ClientApp.getInstance().getFeatures().hasCloudLayout());
                    if (!layoutAvailable) {
                        bundle = Bundles.BASIC;
                    }
                }
            } else if (loggedIn || this.frame.getFeatures().isWorkspaceSelectionEnabled()) {
                if (this.frame.getFeatures().preferFullWorkspace()) {
                    bundle = Bundles.FULL;
                } else if (this.frame.getFeatures().preferBasicWorkspace()) {
                    bundle = Bundles.BASIC;
                } else {
                    bundle = Bundles.FULL;
                }
            }
        }

        // Captured before the forced override so createWorkspace still learns of the BASIC choice;
        // for example, BASIC forced to FULL gives wasBasic true and isBasic false.
        boolean wasBasic = Bundles.BASIC == bundle;
        if (Bundles.VIEW_ONLY != bundle && this.frame.getFeatures().forceFullWorkspace()) {
            bundle = Bundles.FULL;
        }

        // No preselection: without trading permission VIEW_ONLY, full access FULL, restricted mode
        // VIEW_ONLY, otherwise BASIC.
        if (bundle == null) {
            if (!this.frame.getPermissions().allowsTradingAction()) {
                Log.warning("No workspace item selected in VIEWONLY mode");
                bundle = Bundles.VIEW_ONLY;
            } else if (StartupMode.isFullAccess()) {
                bundle = Bundles.FULL;
            } else if (StartupMode.isRestricted()) {
                bundle = Bundles.VIEW_ONLY;
            } else {
                bundle = Bundles.BASIC;
            }
        }

        // The error path below hands on the original settings, not these bundle settings.
        Settings bundleSettings = bundle.applyTo(settings);
        try {
            Workspace workspace = bundle.createWorkspace(true, wasBasic);
            boolean isBasic = Bundles.BASIC == bundle;
            // An empty bundle name leaves the workspace's own name.
            if (Log.isNotEmpty(bundle.getName())) {
                workspace.setName(bundle.getName());
            }
            bundleSettings.setFromBundle(true);
            // Selection runs 100 ms later through the timer, carrying whether the final bundle is
            // BASIC.
            ActivityTimer.runLater(100, new WorkspaceSelectTask(this, workspace, bundleSettings, callback, isBasic));
        } catch (WorkspaceException e) {
            Log.error("Unable to create workspace while selecting one: " + e.getMessage());
            Log.invokeLater(new WorkspaceErrorTask(this, settings, callback));
        }
    }

    public static boolean isFirstRun() {
        boolean firstRun = false;
        boolean forced = getMainWindow().getPreferences().isWelcomeForced();
        try {
            File workspaceFile = new File(Settings.getWorkspaceFile());
            File backupFile = new File(Settings.getBackupWorkspaceFile());
            // A forced welcome counts only when no profile exists; if listing profiles throws, the
            // value stays true.
            firstRun = (!workspaceFile.exists() && !backupFile.exists()) || forced;
            if (firstRun) {
                String[] profiles = Settings.listProfiles();
                firstRun = profiles.length == 0;
            }
        } catch (Exception e) {
            Log.logException(e);
        }
        return firstRun;
    }

    private void finishSetup(Workspace workspace, Settings settings, Runnable callback, boolean skipTradingCheck) {
        // A session that ended while the workspace was chosen (its window closed) sets up nothing.
        if (this.frame.isShuttingDown()) {
            return;
        }
        // Without the skip, the trading layout is switched on whenever permissions allow a trading
        // action.
        if (!skipTradingCheck) {
            if (this.frame.getPermissions().allowsTradingAction()) {
                this.frame.getPreferences().getLayoutPrefs().setTradingLayout(true);
            }
        }
        settings.getWorkspaces().add(workspace);
        FontScaleUtil.notifyFontChange(workspace);
        // A single customized font is enough to turn on custom fonts for the whole display.
        int customized = workspace.getFontSettings().getCustomizedCount();
        if (customized > 0) {
            ClientApp.getInstance().getDisplaySettings().setCustomFonts(true);
        }

        Runnable demoTask;
        // The demo order task is built only for a first login with demo available, a valid account
        // number and a visible UI.
        if (this.frame.isDemoAvailable()
                && !this.frame.isRelogin()
                && Log.isValid(getMainWindow().getAccountNumber())
                && !Log.isHeadless()) {
            demoTask = RunnableFactory.create(new feature.demo.OrderPlacer(), MainWinType.DEMO.getKey());
        } else {
            demoTask = null;
        }

        // Settings are marked loaded before the StartupTask is queued; StartupCompletion later
        // runs the callback and then the demo task.
        settings.setLoaded(true);
        SwingUtilities.invokeLater(new StartupTask(this, callback, demoTask));
    }

    private ActivityTimer scheduleStartupTip() {
        // The preference is read and then cleared, so the tip shows at most once; the task gets
        // the earlier value after 4000 ms.
        boolean showTip = this.frame.getPreferences().m_ui.m_showTipAtStartup;
        this.frame.getPreferences().m_ui.m_showTipAtStartup = false;
        return ActivityTimer.schedule(4000, new StartupTipTask(this, showTip));
    }

    /** The listener is told once the first workspace stands; at once when it already does. */
    public void addReadyListener(ReadyListener listener) {
        boolean now;
        synchronized (this) {
            now = this.ready;
            if (!now) {
                this.readyListeners.add(listener);
            }
        }
        // Called outside the lock so listener code never runs while this object is locked.
        if (now) {
            listener.onReady();
        }
    }

    void fireReady() {
        synchronized (this) {
            this.ready = true;
            this.loading = false;
        }
        // Each listener is removed before it is called, so it is told once even if fireReady runs
        // again.
        for (ReadyListener listener : this.readyListeners) {
            this.readyListeners.remove(listener);
            listener.onReady();
        }
    }

    public static ClientApp getMainWindow() {
        return ClientApp.getInstance();
    }

    /**
     * Package tasks call these static delegates to reach the private steps once their queued turn
     * comes.
     */
    static void delegateOpenWorkspace(WelcomeLauncher launcher, Settings settings, Runnable callback) {
        launcher.chooseWorkspace(settings, callback);
    }

    static void delegateFinishSetup(WelcomeLauncher launcher, Workspace workspace, Settings settings, Runnable callback, boolean skipTradingCheck) {
        launcher.finishSetup(workspace, settings, callback, skipTradingCheck);
    }

    static ActivityTimer delegateScheduleStartupTip(WelcomeLauncher launcher) {
        return launcher.scheduleStartupTip();
    }

    static ClientApp delegateGetMainWindow(WelcomeLauncher launcher) {
        // Returns the frame given at construction, not the ClientApp singleton.
        return launcher.frame;
    }
}
