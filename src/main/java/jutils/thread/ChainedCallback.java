package jutils.thread;

import jutils.Cancellable;
import jalrotor.models.Callback;

/**
 * {@link Callback} used by {@link ChainedAsyncMapper} to pass the output
 * of the first mapper to the second one. If the caller's
 * {@link #condition} is cancelled, the result is dropped.
 */
class ChainedCallback implements Callback {

	/**
	 * Cancellation token shared by both stages.
	 */
	final Cancellable condition;
	
	/**
	 * Final callback invoked once the second stage produces a result.
	 */
	final Callback callback;
	
	/**
	 * Enclosing mapper, provides access to the downstream {@code second}.
	 */
	final ChainedAsyncMapper outer;
	
    /**
	 * @param outer parent mapper holding the downstream stage
	 * @param condition cancellation token propagated through both stages
	 * @param callback final consumer callback
	 */
	ChainedCallback(ChainedAsyncMapper outer,
			Cancellable condition, Callback callback) {
		this.outer = outer;
		this.condition = condition;
		this.callback = callback;
	}

	/**
     * Passes the first stage's result to the second mapper of
     * {@link #outer}, together with {@link #condition} and the final
     * {@link #callback}.
     *
	 * @param value the first stage's result
	 */
	@Override
	public void execute(Object value) {
        boolean disabled = ComponentAnimation.isDisabled();
        // With the flag set, cancellation between stages drops the first result, and the final
        // callback is never invoked.
        if (disabled && condition.isCancelled())
        	return;
        // The second stage receives the same token so it can also observe cancellation.
        outer.second.map(value, condition, callback);
	}
}
