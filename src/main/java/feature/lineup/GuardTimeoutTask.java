package feature.lineup;

/**
 * Releases the guarded frame when the guard's time is up, whatever the user did meanwhile.
 */
final class GuardTimeoutTask implements Runnable {
    private final FrontWindowGuard guard;

    GuardTimeoutTask(FrontWindowGuard guard) {
        this.guard = guard;
    }

    @Override
    public void run() {
        guard.destroy();
    }
}
