package jutils;

import jalrotor.models.Callback;

/**
 * @param <P> -- The type of model parameter
 * @param <R> -- The type of model result
 */
public interface ResultCallback< P, R> {
	/**
	 * Runs the model for aModelParam and passes its result to onDone.
	 */
	public abstract void onResult( P aModelParam, Callback< R> onDone);
}
