package feature.rss;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import jutils.Log;

/**
 * Runs the RSS work (feed reads, refreshes after a settings change) one task at a time on its own
 * daemon thread, off the event dispatch thread.
 */
public final class RssContext {
    private static final RssContext INSTANCE = new RssContext();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            final Thread thread = new Thread(r, "RSS");
            thread.setDaemon(true);
            return thread;
        }
    });

    private RssContext() {
    }

    public static RssContext getInstance() {
        return INSTANCE;
    }

    /** Queues the task; a task that throws is logged and the next one still runs. */
    public void submit(final Runnable task) {
        executor.execute(new Runnable() {
            public void run() {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    Log.error("RSS task failed: " + e);
                }
            }
        });
    }
}
