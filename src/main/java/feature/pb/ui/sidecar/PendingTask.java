package feature.pb.ui.sidecar;

/**
 * A step an orders sidecar runs once its current request is answered; cancelling it before then
 * keeps it from running.
 */
class PendingTask implements Runnable {
    private final Runnable step;
    private volatile boolean cancelled;

    PendingTask(Runnable step) {
        this.step = step;
    }

    void cancel() {
        cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void run() {
        if (!cancelled && step != null) {
            step.run();
        }
    }
}
