package jclient.action;

import java.util.concurrent.Executor;

/**
 * Executor which delegates runnables to either TaskQueue.scheduleOnUiQueue
 * or to TaskQueue.schedule.
 * Selection of which one is used depends on a construction
 * parameter.
 */
class ConditionalExecutor implements Executor {
    final TaskQueue owner;
    private final boolean useUiThread;

    public ConditionalExecutor(TaskQueue owner, boolean useUiThread) {
        this.owner = owner;
        this.useUiThread = useUiThread;
    }

    /**
     * Uses the UI queue only when useUiThread is set and ActionMenu.state() is non-null; otherwise
     * owner.schedule takes the command.
     */
    public void execute(Runnable command) {
        if (ActionMenu.state() != null && useUiThread) {
            owner.scheduleOnUiQueue(command);
        } else {
            owner.schedule(command);
        }
    }
}
