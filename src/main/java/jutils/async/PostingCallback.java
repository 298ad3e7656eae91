/*
 * Never handles outcomes inline: onValue and onError wrap the outcome in a Runnable posted through
 * Log.post, which calls handleValue or handleError.
 */
package jutils.async;

import jutils.Log;

public abstract class PostingCallback<V> implements AsyncCallback<V> {
	
	@Override
	public final void onValue(final V value) {
		Log.post(new ValueDelivery(this, value));
	}
	
	@Override
	public final void onError(final Throwable error) {
		Log.post(new ErrorDelivery(this, error));
	}
	
	protected abstract void handleValue(final V value);
	
	protected abstract void handleError(final Throwable error);
	
}
