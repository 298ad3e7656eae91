package portfolio;

import jutils.thread.TaskExecutor;

/**
 * Hands the portfolio's tasks to its executor, which runs each one at once on the thread that
 * hands it in.
 */
public class Dispatcher {
    private final TaskExecutor<Runnable> executor = new InlineTaskExecutor(this);

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
