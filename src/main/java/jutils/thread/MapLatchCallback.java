package jutils.thread;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import jalrotor.models.Callback;

/** 
 * {@link Callback} passed to {@link AsyncMapper#map}: stores
 * {@code key -> value} into {@link #results} and counts down
 * {@link #latch} for the waiting {@link LatchWaiter}.
 */
final class MapLatchCallback implements Callback {

	/**
	 * Collects the mapped outputs, keyed by {@link #key}.
	 */
	final Map results;
	
	/**
	 * Input object associated with this request.
	 */
	final Object key;
	
	/**
	 * Shared completion latch counted down on {@link #execute(Object)}.
	 */
	final CountDownLatch latch;
	
	/**
	 * Constructs a latch callback bound to its targets.
     *
	 * @param results map to collect results into.
	 * @param object input key of the result.
	 * @param latch latch counting completed requests.
	 */
	MapLatchCallback(Map results, Object object, CountDownLatch latch) {
        this.results = results;
		this.key = object;
		this.latch = latch;
	}

	/**
     * Stores the output and counts down {@link #latch}.
     *
	 * @param value the mapped result
	 */
	@Override
	public void execute(Object value) {
        // Stored before counting down. Actions before countDown() happen-before a successful
        // await(), so the waiter sees this entry. Each call counts down once.
        results.put(key, value);
    	latch.countDown();
	}
}
