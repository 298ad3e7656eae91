package sollerex;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.ib.jolt.util.concurrent.DaemonThreadFactory;

/**
 * Runs the tasks of the pricescans (collection and aggregation) on daemon threads, so that they
 * never keep the application from exiting.
 */
final class TaskRunner
{
    private final ExecutorService executor =
        Executors.newCachedThreadPool(new DaemonThreadFactory(Executors.defaultThreadFactory()));

    void execute(final Runnable task) {
        this.executor.execute(task);
    }

    void shutdown() {
        this.executor.shutdown();
    }
}
