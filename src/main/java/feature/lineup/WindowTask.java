package feature.lineup;

/**
 * Runs once the lineup is shown after startup: the window need not be kept in front, so the
 * guard is released.
 */
final class WindowTask implements Runnable {
    private final LineupUtil util;

    WindowTask(LineupUtil util) {
        this.util = util;
    }

    @Override
    public void run() {
        util.releaseAuxiliary();
    }
}
