package jutils.thread;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import jutils.Scope;

/**
 * Gets the values of several keys from a SubscriptionCache into a map and then runs a task once:
 * when every value is in, or when the time limit passes with some missing, whichever is first.
 * Destroying the scope withdraws what is still waiting.
 */
public final class CacheFetcher<K, V> {

	private final SubscriptionCache<K, V> cache;
	private final Executor executor;
	private final Runnable task;
	private final AtomicBoolean done = new AtomicBoolean();
	private final AtomicInteger missing;
	private final List<Object[]> requests = new ArrayList<>();
	private ScheduledFuture<?> timer;

	private CacheFetcher(SubscriptionCache<K, V> cache, int count, Executor executor, Runnable task) {
		this.cache = cache;
		this.missing = new AtomicInteger(count);
		this.executor = executor;
		this.task = task;
	}

	/**
	 * Puts the value of each key into results and then runs task on executor; missing values are
	 * simply absent from results when the limit passes.
	 */
	public static <K, V> void fetch(SubscriptionCache<K, V> cache, Collection<K> keys, Map<K, V> results,
			Executor executor, Runnable task, Scope scope, TimeUnit unit, long timeout) {
		CacheFetcher<K, V> fetch = new CacheFetcher<>(cache, keys.size(), executor, task);
		scope.register(fetch);
		if (keys.isEmpty()) {
			fetch.finish();
			return;
		}
		synchronized (fetch) {
			fetch.timer = ThreadPools.getExecutor().schedule(fetch::finish, timeout, unit);
		}
		for (K key : keys) {
			Consumer<V> answer = value -> {
				results.put(key, value);
				if (fetch.missing.decrementAndGet() == 0) {
					fetch.finish();
				}
			};
			synchronized (fetch) {
				fetch.requests.add(new Object[] {key, answer});
			}
			cache.request(key, answer);
		}
	}

	private void finish() {
		if (done.compareAndSet(false, true)) {
			destroy();
			executor.execute(task);
		}
	}

	/** Stops the time limit and withdraws the requests not yet answered (called by the scope). */
	@SuppressWarnings("unchecked")
	public synchronized void destroy() {
		if (timer != null) {
			timer.cancel(false);
		}
		for (Object[] r : requests) {
			cache.cancel((K) r[0], (Consumer<? super V>) r[1]);
		}
		requests.clear();
	}
}
