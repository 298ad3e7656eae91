package jutils.async;

import java.util.concurrent.atomic.AtomicBoolean;

import twslaunch.trader.common.Destroyable;

/**
 * A destroyable AsyncCallback wrapper. Once destroyed, the wrapper will not
 * deliver any pending or new results anymore to the wrapped instance upon
 * onValue and onError.
 */
public final class CancellableCallback<V> implements AsyncCallback<V>, Destroyable {
	
	private final AsyncCallback<V> delegate;
	private final AtomicBoolean destroyed = new AtomicBoolean();
	
	public CancellableCallback(final AsyncCallback<V> delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public void onValue(V value) {
		// Checked on each call: results arriving after destroy are dropped, but a delegate call
		// already in progress is not stopped.
		if (!destroyed.get()) {
			delegate.onValue(value);
		}
	}
	
	@Override
	public void onError(Throwable t) {
		if (!destroyed.get()) {
			delegate.onError(t);
		}
	}
	
	@Override
	public void destroy() {
		// One-way; nothing in this class ever clears the flag.
		destroyed.set(true);
	}
	
	@Override
	public String toString() {
		return delegate.toString() + (destroyed.get() ? " destroyed" : "");
	}

}
