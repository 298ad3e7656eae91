package jclient;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Runs the application's work off the event thread: posted tasks in order on the application's
 * background thread, timed ones on a scheduler.
 */
public class ClientExecutor
{
	private final Executor background;
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(task -> {
		Thread thread = new Thread(task, "ClientApp-scheduler");
		thread.setDaemon(true);
		return thread;
	});

	ClientExecutor(Executor background) {
		this.background = background;
	}

	/**
	 * Runs the task after the tasks posted before it.
	 */
	public void post(Runnable task) {
		background.execute(task);
	}

	public ScheduledExecutorService getScheduler() {
		return scheduler;
	}
}
