package feature.lineup;

/**
 * Shows the daily lineup at start, if the user has it enabled.
 */
final class ShowTask implements Runnable {
    private final DailyLineupConfig config;

    ShowTask(DailyLineupConfig config) {
        this.config = config;
    }

    @Override
    public void run() {
        config.showIfEnabled();
    }
}
