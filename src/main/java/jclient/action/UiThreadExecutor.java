package jclient.action;

import java.util.concurrent.Executor;

import twslaunch.jutils.UiThread;

/**
 * Executor which hands runnables to UiThread.
 * Whether they are run deferred depends on a boolean
 * parameter provided at construction time.
 */
class UiThreadExecutor implements Executor {
    final TaskQueue owner;
    private final boolean useDefer;

    public UiThreadExecutor(TaskQueue owner, boolean useDefer) {
        this.owner = owner;
        this.useDefer = useDefer;
    }

    /**
     * With a null ActionMenu.state(), useDefer is ignored and the command always goes to
     * UiThread.invoke; deferral needs a non-null state.
     */
    public void execute(Runnable command) {
        if (ActionMenu.state() != null) {
            if (!useDefer) {
                UiThread.invoke(command);
            } else {
                UiThread.invokeDeferred(command);
            }
        } else {
            UiThread.invoke(command);
        }
    }
}
