package jutils.async;

/** An asynchronous callback whose subclasses take the value or the failure. */
public abstract class BaseAsyncCallback<V> {

	protected abstract void onSuccess(V result);

	protected abstract void onFailure(Throwable cause);

	/** The request succeeded with the value. */
	public final void onValue(V value) {
		onSuccess(value);
	}

	/** The request failed. */
	public final void onError(Throwable cause) {
		onFailure(cause);
	}
}
