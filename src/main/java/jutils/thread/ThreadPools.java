package jutils.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** The shared background executors; their threads are daemons named by pool. */
public final class ThreadPools {

	private static final ScheduledExecutorService DEFAULT = Executors.newScheduledThreadPool(
			Math.max(2, Runtime.getRuntime().availableProcessors()), factory("ThreadPools-default"));
	private static final ScheduledExecutorService FALLBACK = Executors.newSingleThreadScheduledExecutor(factory("ThreadPools-fallback"));

	private ThreadPools() {
	}

	private static ThreadFactory factory(String name) {
		AtomicInteger n = new AtomicInteger();
		return r -> {
			Thread t = new Thread(r, name + "-" + n.incrementAndGet());
			t.setDaemon(true);
			return t;
		};
	}

	public static ScheduledExecutorService defaultExecutor() { return DEFAULT; }
	public static ScheduledExecutorService getExecutor() { return DEFAULT; }

	/** A single thread, for work that must run one task at a time. */
	public static ScheduledExecutorService fallbackExecutor() { return FALLBACK; }
}
