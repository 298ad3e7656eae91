/*
 * Runs each Runnable given to process at once, on the calling thread, so the task finishes before
 * process returns.
 */
package portfolio;

import jutils.thread.TaskExecutor;

class InlineTaskExecutor extends TaskExecutor<Runnable> {
    final Dispatcher dispatcher;

    InlineTaskExecutor(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void process(Runnable runnable) {
        runnable.run();
    }
}
