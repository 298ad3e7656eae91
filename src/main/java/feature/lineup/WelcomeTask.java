package feature.lineup;

import feature.welcome.ReadyListener;

/**
 * Once the welcome has finished and the first workspace stands, brings the lineup window back in
 * front of the windows the workspace opened, if it is still shown.
 */
final class WelcomeTask implements ReadyListener {
    private final LineupUtil util;
    private final DailyLineupWindow window;

    WelcomeTask(LineupUtil util, DailyLineupWindow window) {
        this.util = util;
        this.window = window;
    }

    @Override
    public void onReady() {
        if (window.isVisible())
            util.showLineup(null, false);
    }
}
