package jclient.action;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the menus' background tasks on one worker thread, and UI tasks on the UI queue once one is
 * installed; until then UI tasks are dropped with a warning.
 */
public class TaskQueue {

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "TaskQueue");
        t.setDaemon(true);
        return t;
    });

    private volatile RunnableSink uiQueue = new IgnoringScheduler();

    /**
     * Runs a command on the worker thread.
     */
    public void schedule(Runnable command) {
        worker.execute(command);
    }

    /**
     * Hands a command to the UI queue.
     */
    public void scheduleOnUiQueue(Runnable command) {
        uiQueue.submit(command);
    }

    /**
     * @param sink the UI queue
     */
    public void setUiQueue(RunnableSink sink) {
        this.uiQueue = sink;
    }

    /**
     * @param useUiThread true to run commands on the UI queue
     * @return an executor for the worker thread or the UI queue
     */
    public Executor executor(boolean useUiThread) {
        return new ConditionalExecutor(this, useUiThread);
    }

    /**
     * @param defer true to run commands after the pending UI events
     * @return an executor for the UI thread
     */
    public Executor uiExecutor(boolean defer) {
        return new UiThreadExecutor(this, defer);
    }

    /** Stops the worker thread. */
    public void shutdown() {
        worker.shutdown();
    }
}
