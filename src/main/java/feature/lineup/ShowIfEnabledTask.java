package feature.lineup;

import pelbetec.selection.SelectionUtil;

/**
 * Opens the daily lineup on the event thread once the config found it enabled.
 */
final class ShowIfEnabledTask implements Runnable {
    private final DailyLineupConfig config;

    ShowIfEnabledTask(DailyLineupConfig config) {
        this.config = config;
    }

    @Override
    public void run() {
        // The lineup's host is registered with the application by the start.
        LineupUtil util = config.getApp().lookup(LineupUtil.class);
        if (util != null)
            util.showLineup((SelectionUtil) null);
    }
}
