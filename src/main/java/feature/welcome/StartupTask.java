package feature.welcome;

import twslaunch.jutils.thread.ActivityTimer;

/**
 * Runs once the first workspace is set up: schedules the startup tip, completes the start, then
 * tells the ready listeners.
 */
class StartupTask implements Runnable {
    final WelcomeLauncher owner;
    final Runnable callback;
    final Runnable demoTask;

    StartupTask(WelcomeLauncher owner, Runnable callback, Runnable demoTask) {
        this.owner = owner;
        this.callback = callback;
        this.demoTask = demoTask;
    }

    @Override
    public void run() {
        ActivityTimer timer = WelcomeLauncher.delegateScheduleStartupTip(owner);
        new StartupCompletion(this, timer).run();
        owner.fireReady();
    }
}
