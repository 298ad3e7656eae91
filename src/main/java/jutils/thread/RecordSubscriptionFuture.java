/*
 * Subscribes a listener to a record and completes a future with the function's result for that
 * record and a quote-availability flag. onStart adds the listener and onStop removes it.
 * notifyUpdate lets outside code trigger evaluate. currentValue turns the record's quote into
 * true, false or empty, and onValue applies the function to a present value. subscribe is the
 * entry point, and a failure of the inherited done stage is forwarded to the same future.
 */
package jutils.thread;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.function.BiFunction;

import jclient.ClientApp;
import jclient.OptionQuote;
import jclient.record.KeepAlivePreference;
import jclient.record.Record;
import jclient.record.RecordListener;
import jutils.async.AsyncTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Future completed by running a function on a record while subscribed to it.
 */
public class RecordSubscriptionFuture<V> extends AsyncTask<Record, Boolean> {
	private static final Logger logger = LogManager.getLogger(RecordSubscriptionFuture.class);
	/**
	 * One listener instance per subscription, so onStop removes exactly the object onStart added.
	 */
	private RecordListener listener = new KeepAliveRecordListener(this);
	private BiFunction<Record, Boolean, V> function;
	private final CompletableFuture<V> future = new CompletableFuture<>();
	
	/** @return future */
	public CompletionStage<V> getFuture() {
		return future;
	}

	public RecordSubscriptionFuture(Record rec, BiFunction<Record, Boolean, V> function, ExecutorProvider ep) {
		super(rec, ep);
		this.function = function;
		done.whenComplete(this::onComplete);
	}
	
	@Override
	protected void onStart() {
		Record rec = subject; 
		rec.addListener(listener, 6);
		logger.debug("{}: subscribed to {}", new Object[]{this, rec.getContract().getDescription()});
	}

	@Override
	protected void onStop() {
		Record rec = subject; 
		rec.removeListener(listener);
		logger.debug("{}: unsubscribed from {}", new Object[]{this, rec.getContract().getDescription()});
	}

	@Override
	protected Optional<Boolean> currentValue() {
		// A quote with data maps to true and an unavailable quote maps to false. Anything else
		// maps to null, which becomes Optional.empty.
		Boolean b;
		Record rec = subject;
		OptionQuote q = rec.getQuote(KeepAlivePreference.AS_IS);
		if (q.hasData()) {
			b = true;
		} else {
			b = q.isUnavailable() ? false : null;
		}
		return Optional.ofNullable(b);
	}

	@Override
	protected boolean onValue(Boolean val) {
		Record rec = subject;
		logger.debug("{}: running {} while subscribed to {}", new Object[]{this, function, rec.getContract().getDescription()});
		// Catching Throwable means a failing function completes the future exceptionally instead
		// of propagating. true is returned either way.
		try {
			V result = function.apply(rec, val);
			future.complete(result);
		} catch (Throwable e) {
			future.completeExceptionally(e);
		}
		return true;
	}
	
	public static <R> CompletionStage<R> subscribe(ClientApp app, Record rec, BiFunction<Record, Boolean, R> f, int timeout) {
		RecordSubscriptionFuture<R> subscription = new RecordSubscriptionFuture<>(rec, f, app.getExecutorProvider());
		subscription.start(timeout);
		// Callers get the inner future, not done. It completes from onValue or, if done fails,
		// from onComplete.
		return subscription.getFuture();
	}
	
	/**
	 * Only failures are forwarded. If done completes normally without onValue having run, the
	 * returned future stays incomplete.
	 */
	private void onComplete(Void val, Throwable e) {
		if (e != null) {
			future.completeExceptionally(e);
		}
	}

	static void notifyUpdate(RecordSubscriptionFuture<?> subscription) {
		subscription.evaluate();
	}
}
