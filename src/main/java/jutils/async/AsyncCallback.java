package jutils.async;

/**
 * Receives one outcome per execute: onValue with the result, or onError.
 */
public interface AsyncCallback<V> {

	public void onValue(final V value);
	
	public void onError(final Throwable t);

	/** Callers name the outcomes onSuccess, onResult and onFailure too. */
	default void onSuccess(final V value) {
		onValue(value);
	}

	default void onResult(final V value) {
		onValue(value);
	}

	default void onFailure(final Throwable t) {
		onError(t);
	}
	
}
