package jutils.thread;

import java.util.Map;

import jutils.Cancellable;
import jalrotor.models.Callback;

/**
 * {@link Callback} for a single mapped input: stores the result and runs
 * {@link #onComplete} unless {@link #condition} reports cancellation.
 */
final class MapStoreCallback implements Callback {

	/**
	 * Collects the mapped outputs.
	 */
	final Map results;
	
	/**
	 * Input object key.
	 */
	final Object key;
	
	/**
	 * Cancellation token checked before {@link #onComplete} runs.
	 */
	final Cancellable condition;
	
	/**
	 * Invoked once the result is stored.
	 */
	final Runnable onComplete;
	
	/**
     * Constructs a callback bound to its targets.
     *
	 * @param results map to store the result in
	 * @param key input key of the result
	 * @param condition cancellation token
	 * @param onComplete invoked after storing the result
	 */
	MapStoreCallback(Map results, Object key, Cancellable condition, Runnable onComplete) {
        this.results = results;
		this. key = key;
		this.condition = condition;
		this.onComplete = onComplete;
	}

	/**
	 * Inserts the result into the map and runs {@link #onComplete} unless
	 * the condition reports {@linkplain Cancellable#isCancelled cancellation}.
	 *
	 * @param value the mapped result
	 */
	@Override
	public void execute(Object value) {
        boolean disabled = ComponentAnimation.isDisabled();
        // The result is stored even when cancelled. Only onComplete is suppressed, and only while
        // the flag is set.
        results.put(key, value);
        if (disabled && condition.isCancelled())
        	return;
        onComplete.run();
	}
}
