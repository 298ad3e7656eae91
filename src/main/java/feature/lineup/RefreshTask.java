package feature.lineup;

/**
 * Builds the lineup window again from its settings: the old panel is released, and the new
 * window stays in front until the user moves away only when the refresh comes after startup.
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
        util.releasePanel();
        util.showLineup(null, afterStartup);
    }
}
