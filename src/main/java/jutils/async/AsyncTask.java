package jutils.async;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jutils.Log;
import jutils.thread.ExecutorProvider;

/**
 * Waits for a value of a subject: start() subscribes (onStart) and looks at the current value;
 * each evaluate() looks again. A value that onValue() takes ends the task: it unsubscribes
 * (onStop) and done completes. If no value is taken within the time-out, done fails with a
 * TimeoutException.
 */
public abstract class AsyncTask<S, V> {

	protected final S subject;
	protected final CompletableFuture<Void> done = new CompletableFuture<Void>();
	private final ExecutorProvider executors;
	private boolean started;
	private boolean stopped;
	private volatile V value;

	protected AsyncTask(S subject, ExecutorProvider executors) {
		this.subject = subject;
		this.executors = executors;
	}

	protected abstract void onStart();

	protected abstract void onStop();

	/** The subject's value now, empty while it has none. */
	protected abstract Optional<V> currentValue();

	/** Takes a value; true ends the task. */
	protected abstract boolean onValue(V value);

	/** Subscribes and waits at most timeoutMs for a value (0 or less: no time-out). */
	public void start(int timeoutMs) {
		synchronized (this) {
			if (started) {
				return;
			}
			started = true;
		}
		onStart();
		if (timeoutMs > 0 && executors != null) {
			executors.getExecutor().schedule(() -> fail(new TimeoutException(this + " timed out after " + timeoutMs + " ms")), timeoutMs,
					TimeUnit.MILLISECONDS);
		}
		evaluate();
	}

	/** Looks at the current value again; call it when the subject changed. */
	public void evaluate() {
		synchronized (this) {
			if (!started || stopped) {
				return;
			}
		}
		Optional<V> v;
		try {
			v = currentValue();
		} catch (RuntimeException e) {
			fail(e);
			return;
		}
		if (v.isPresent() && onValue(v.get())) {
			if (finish()) {
				value = v.get();
				done.complete(null);
			}
		}
	}

	private boolean finish() {
		synchronized (this) {
			if (stopped) {
				return false;
			}
			stopped = true;
		}
		try {
			onStop();
		} catch (RuntimeException e) {
			Log.warn("Error stopping " + this, e);
		}
		return true;
	}

	private void fail(Throwable cause) {
		if (finish()) {
			done.completeExceptionally(cause);
		}
	}

	/** The callback gets the value that ended the task, or why it failed. */
	public void whenDone(AsyncCallback<V> callback) {
		done.whenComplete((ignored, failure) -> {
			if (failure == null) {
				callback.onValue(value);
			} else {
				callback.onError(failure);
			}
		});
	}
}
