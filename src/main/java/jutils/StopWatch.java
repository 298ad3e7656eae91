package jutils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A simple StopWatch to quickly measure the execution elapsed time.
 * StopWatch keeps track of the time between calls to {@link #start()}
 * or {@link #start(String, boolean)} and {@link #elapsed()}.
 */
public class StopWatch {

    /**
     * watches are reused; a watch returned by elapsed may be handed out again by the next start,
     * which resets its time and name.
     */
    private static Queue<StopWatch> pool = new ConcurrentLinkedQueue<StopWatch>();

    private long startTime;
    private boolean nanos;
    private String name;
    public String getName() {
        return name;
    }

    private StopWatch() {
        // start() method must be used
    }

    /**
     * Starts the stopwatch
     * @return StopWatch
     */
    public static StopWatch start() {
        return start(null, false);
    }

    /**
     * Starts the stopwatch with a user specified name
     * @param name of the watch; null accepted
     * @return StopWatch
     */
    public static StopWatch start(String name) {
        return start(name, false);
    }

    /**
     * Starts the stopwatch with a user specified name and
     * a flag to enable nanosecond accuracy
     * @param name of the watch; null accepted
     * @param nanos flag to enable/disable nanosecond accuracy
     * @return StopWatch
     */
    public static StopWatch start(String name, boolean nanos) {
        StopWatch watch;
        // the watch's fields are set before it leaves this method, so the caller never sees a
        // reused watch with old values.
        synchronized (StopWatch.class) {
            watch = pool.poll();
            if (null==watch) {
                watch = new StopWatch();
            }
            watch.nanos = nanos;
            // nanoTime is only good for intervals, which is all it is used for; the millisecond
            // clock follows wall-clock changes.
            watch.startTime = nanos?System.nanoTime():System.currentTimeMillis();
            watch.name = name;
        }
        return watch;
    }

    public void restart()
    {
        // the watch is not taken back out of the pool, so restarting after elapsed can collide
        // with another start reusing it.
        startTime = nanos?System.nanoTime():System.currentTimeMillis();
    }

    /**
     * @return elapsed time in milliseconds
     */
    public long elapsed() {
        try {
            if (nanos) {
                // nanoseconds are truncated to milliseconds; 2,500,000 ns gives 2.
                return (System.nanoTime() - startTime) / 1000000l;
            } else {
                return System.currentTimeMillis() - startTime;
            }
        } finally {
            // return the watch to the pool for reuse
            synchronized (StopWatch.class) {
                // the watch is added to the pool only if it is not already there.
                if (!pool.contains(this)) {
                    pool.add(this);
                }
            }
        }
    }
}
