package jutils.thread;

import java.util.ArrayList;
import java.util.List;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Receives the results of a request one by one, then onFinish(). Listeners added to it (the
 * subscriptions the request made) are destroyed when the callback is disposed.
 */
public abstract class ResultCallback<T> {

	private final List<AccountSearchListener> listeners = new ArrayList<AccountSearchListener>();

	/** One result. */
	public abstract void onResult(T result);

	/** All results have been delivered; a callback that must act on that overrides it. */
	public void onFinish() {
		// nothing to do by default: results were handled one by one
	}

	public void addListener(AccountSearchListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	/** Destroys the listeners; the code tells why (request finished, cancelled, failed). */
	public void dispose(int reason) {
		List<AccountSearchListener> copy;
		synchronized (listeners) {
			copy = new ArrayList<AccountSearchListener>(listeners);
			listeners.clear();
		}
		for (AccountSearchListener l : copy) {
			l.destroy();
		}
	}
}
