/*
 * Base for one-shot asynchronous tasks: execute stores the single callback, then calls the
 * subclass's doExecute, which later reports through deliverResult, deliverMessage or deliverError
 * and can notify state listeners through publish. destroy sets the destroyed flag, which
 * subclasses can read through isDestroyed, and destroys the listener collection.
 */
package jutils.async;

import java.util.concurrent.atomic.AtomicBoolean;

import jutils.Listener;
import jutils.ListenerCollection;

import twslaunch.trader.common.Destroyable;

/**
 * Defines the common structure (Listeners, Callback, Publishing)
 * required by implementations of asynchronous tasks.
 */
public abstract class AsyncTask2<Result,State> implements Destroyable {
	
	private ListenerCollection<Listener<State>> listeners = new ListenerCollection<Listener<State>>();
	
	private AsyncCallback<Result> callback;
	
	private AtomicBoolean destroyed = new AtomicBoolean(false);
	
	public ListenerCollection<Listener<State>> getListeners() {
		return listeners;
	}
	
	protected boolean isDestroyed() {
		return destroyed.get();
	}
	
	private AsyncCallback<Result> getCallback() {
		return callback;
	}
	
	/**
	 * Rejects a null callback and any second call; the callback must be stored before doExecute
	 * runs because every deliver method reads it.
	 */
	public final void execute(final AsyncCallback<Result> callback) throws IllegalArgumentException {
		if (callback == null) {
			throw new IllegalArgumentException("Callback should be specified");
		}
		
		if (this.callback != null) {
			throw new IllegalArgumentException("Only one execute is supported");
		}
		
		this.callback = callback;
		
		doExecute();
	}
	
	protected abstract void doExecute();
	
	protected void deliverResult(final Result result) {
		getCallback().onValue(result);
	}
	
	/**
	 * Wraps the text in a plain Throwable so it reaches the callback's onError.
	 */
	protected void deliverMessage(final String message) {
		deliverError(new Throwable(message));
	}
	
	protected void deliverError(final Throwable t) {
		getCallback().onError(t);
	}
	
	protected void publish(final State state) {
		for (final Listener<State> listener : listeners.getListeners()) {
			listener.onState(state);
		}
	}

	@Override
	public void destroy() {
		destroyed.set(true);
		listeners.destroy();
	}
	
}
