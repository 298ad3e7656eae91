package jcolumn;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jutils.Log;

/**
 * Waits for a task to complete before running another.
 * <p />
 * The class will timeout after 30 seconds.
 */
final class LatchedRunnable implements Runnable {
	
	final CountDownLatch latch;
	final Runnable task;

	LatchedRunnable(
			CountDownLatch latch,
			Runnable task) {
		this.latch =  latch;
		this.task = task;
	}

	@Override
	public void run() {
		try {
			// Schedules work only if the latch reaches zero within 30 seconds. On a timeout or an
			// interrupt, nothing is scheduled.
			if (latch.await(30, TimeUnit.SECONDS)) {
				Log.runLater(new LatchOpenedTask(this));
			}
		} catch (InterruptedException e1) {
			Thread.currentThread().interrupt();
		}
	}
}
