package jutils.async;

/**
 * Receives one outcome per execute: onValue with the result, or onError.
 */
public interface AsyncCallback<V> {

	public void onValue(final V value);
	
	public void onError(final Throwable t);
	
}
