package jutils.thread;

import jutils.Cancellable;
import jalrotor.models.Callback;

/**
 * {@link AsyncMapper} returned by
 * {@link AsyncMappers#compose(AsyncMapper, AsyncMapper)}. Invokes the
 * upstream stage first and forwards its result to the downstream stage
 * through a {@link ChainedCallback}.
 *
 * @see ChainedCallback
 */
final class ChainedAsyncMapper implements AsyncMapper {

	/**
	 * Upstream mapper; runs first.
	 */
	final AsyncMapper first;
	
	/**
	 * Downstream mapper; receives the output of {@link #first}.
	 */
	final AsyncMapper second;
	
    /**
     * Constructs a mapper that runs {@code first} then forwards its
     * result to {@code second}.
     *
	 * @param first upstream mapper executed first
	 * @param second downstream mapper receiving the first stage's output
	 */
	ChainedAsyncMapper(AsyncMapper first, AsyncMapper second) {
        this.first = first;
		this.second = second;
	}

	/**
	 * Runs the first stage unless the token is already cancelled.
     *
	 * @param object the input
	 * @param condition external cancellation token
	 * @param onReady invoked with the final chained result
	 */
	@Override
	public void map(Object object, Cancellable condition, Callback onReady) {
        // Already cancelled: no stage runs and onReady is never called, so callers that count
        // results never see this one.
        if (!condition.isCancelled())
        	first.map(object, condition, new ChainedCallback(this, condition, onReady));
	}
}
