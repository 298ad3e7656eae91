package jutils.async;

/** An asynchronous callback whose subclasses take the value or the failure. */
public abstract class BaseAsyncCallback<V> implements AsyncCallback<V> {

	@Override
	public abstract void onSuccess(V result);

	@Override
	public abstract void onFailure(Throwable cause);

	/** The request succeeded with the value. */
	@Override
	public final void onValue(V value) {
		onSuccess(value);
	}

	/** The request failed. */
	@Override
	public final void onError(Throwable cause) {
		onFailure(cause);
	}
}
