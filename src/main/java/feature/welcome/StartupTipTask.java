package feature.welcome;

/**
 * Shows the startup tip, when the preferences asked for it, a while after the start.
 */
class StartupTipTask implements Runnable {
    static final String TIP_KEY = "startup.tip";

    final WelcomeLauncher owner;
    final boolean showTip;

    StartupTipTask(WelcomeLauncher owner, boolean showTip) {
        this.owner = owner;
        this.showTip = showTip;
    }

    @Override
    public void run() {
        if (showTip) {
            WelcomeLauncher.delegateGetMainWindow(owner).showInfo(TIP_KEY, "");
        }
    }
}
