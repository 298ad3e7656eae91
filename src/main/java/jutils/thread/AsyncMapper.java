package jutils.thread;

import jutils.Cancellable;
import jalrotor.models.Callback;

/**
 * Asynchronous mapping from values of type I to type O, with an external
 * cancellation token.
 *
 * @param <I> input type
 * @param <O> output type
 */
public interface AsyncMapper<I, O> {
	
	/**
	 * Maps the input {@code i} and passes the result to {@code onReady}.
	 * 
	 * @param i the input
	 * @param condition cancellation token
	 * @param onReady receives the result
	 */
	void map(I i, Cancellable condition, Callback<O> onReady);
}
