package jutils.thread;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jutils.Cancellable;
import jutils.Log;

/**
 * Background waiter for {@link AsyncMappers#mapAll}. Awaits a shared
 * {@link CountDownLatch} once per wait time; runs {@link #onTimeout}
 * when a wait ends with new but incomplete results and {@link #onSuccess}
 * once all results are in or the last wait ends. Stops when
 * {@link #condition} reports cancellation.
 */
final class LatchWaiter implements Runnable {

	/**
	 * Successive wait times in {@link #unit}.
	 */
	final int[] timeouts;
	
	/**
	 * Shared latch counted down once per completed request.
	 */
	final CountDownLatch latch;
	
	/**
	 * Time unit for each entry of {@link #timeouts}.
	 */
	final TimeUnit unit;
	
	/**
	 * Result map keyed by the original input, filled as requests
	 * finish.
	 */
	final Map results;
	
	/**
	 * Cancellation token; when it reports cancelled the loop exits.
	 */
	final Cancellable condition;
	
	/**
	 * Invoked once all requests have completed or the last wait ended.
	 */
	final Runnable onSuccess;
	
	/**
	 * Invoked when a wait ends with new but incomplete results.
	 */
	final Runnable onTimeout;
	
	/**
	 * Constructs the waiter.
     *
	 * @param timeUnit   successive wait times
	 * @param latch      shared completion latch
	 * @param times      time unit of the wait times
	 * @param map        result map keyed by the original input
	 * @param cancelable cancellation token
	 * @param success    invoked once all requests completed or the last wait ended
	 * @param timeout    invoked when a wait ends with new but incomplete results
     */
	LatchWaiter(int[] timeUnit, CountDownLatch latch, TimeUnit times, Map map, Cancellable cancelable, Runnable success, Runnable timeout) {
        this.timeouts = timeUnit;
        this.latch = latch;
        this.unit = times;
        this.results = map;
        this.condition = cancelable;
        this. onSuccess = success;
        this. onTimeout = timeout;
	}

	/**
	 * Awaits the latch for each wait time in turn, then fires the
	 * appropriate callback.
	 */
	@Override
	public void run() {
		// An empty timeouts array skips the loop, so neither callback ever runs.
		int lastTimeout = timeouts.length - 1;
        boolean disabled = ComponentAnimation.isDisabled();
        int count = 0;
        for (int i=0; i<=lastTimeout; i++) {
            long timeout = timeouts[i];
            boolean finalTimeout = i == lastTimeout;

            // The last wait always counts as completed, so onSuccess runs after it whether or not
            // results are still missing.
            boolean timeoutCompleted = finalTimeout;
        	// Defaults to the previous count so an interrupted wait is not taken as progress.
        	int size = count;

            try {
                timeoutCompleted |= latch.await(timeout, unit);
                size = results.size();
            }
            catch (InterruptedException e) {
            	Log.log("RequestSync interrupted");
            	// An interrupt is treated like completion: onSuccess runs with whatever results
            	// are in.
            	timeoutCompleted = true;
            }
            
            boolean conditionSpecified = condition.isCancelled();
            if (!disabled)
            	break;
            // Cancellation is checked after each wait, before any callback runs.
            if (conditionSpecified)
            	return;

        	if (timeoutCompleted) {
        		onSuccess.run();
        		return;
        	}
        	// onTimeout fires only when new results arrived since the last report. For example,
        	// with waits 1, 2, 5 and one early result: onTimeout after the first wait, nothing
        	// after the second, onSuccess after the last.
        	if (count < size) {
        		count = size;
        		onTimeout.run();
        	}
        }
	}
}
