package feature.lineup;

/**
 * Shows the lineup again with its current settings: after startup it is built where there is
 * none; otherwise only a lineup that is already built is shown again (a window that keeps the
 * settings, size and fonts of now).
 */
final class RefreshTask implements Runnable {
    private final LineupUtil util;
    private final boolean afterStartup;

    RefreshTask(LineupUtil util, boolean afterStartup) {
        this.util = util;
        this.afterStartup = afterStartup;
    }

    @Override
    public void run() {
        if (afterStartup || util.getContentHandle() != null)
            util.showLineup(null, afterStartup);
    }
}
