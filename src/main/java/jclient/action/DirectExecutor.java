package jclient.action;

import java.util.concurrent.Executor;

/**
 * Executor which simply runs the runnable directly.
 */
public class DirectExecutor implements Executor {
    /**
     * Runs the command on the calling thread, so its exceptions reach the caller.
     */
    public void execute(Runnable command) {
        command.run();
    }
}
