package jutils.thread;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One named daemon thread that runs submitted tasks in order. When more than the capacity are
 * waiting, the submitter runs its task itself, so that nothing is lost.
 */
public class NamedQueue {

	private final ThreadPoolExecutor executor;

	private NamedQueue(String name, int capacity) {
		executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(Math.max(1, capacity)), r -> {
			Thread t = new Thread(r, name);
			t.setDaemon(true);
			return t;
		}, new ThreadPoolExecutor.CallerRunsPolicy());
	}

	public static NamedQueue create(String name, int capacity) {
		return new NamedQueue(name, capacity);
	}

	public void submit(Runnable task) {
		executor.execute(task);
	}
}
