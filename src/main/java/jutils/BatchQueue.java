package jutils;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jalrotor.models.Callback;

/**
 * Requests handled in the background by a handler, on a few threads, with at most a given number
 * waiting; when that many wait, the submitter handles its request itself.
 */
public class BatchQueue<R, V> {

	private final BatchHandler<R, V> handler;
	private final ThreadPoolExecutor executor;

	public BatchQueue(int threads, int maxWaiting, BatchHandler<R, V> handler) {
		this.handler = handler;
		this.executor = new ThreadPoolExecutor(Math.max(1, threads), Math.max(1, threads), 30, TimeUnit.SECONDS,
				new ArrayBlockingQueue<Runnable>(Math.max(1, maxWaiting)), new NamedThreadFactory("BatchQueue"), new ThreadPoolExecutor.CallerRunsPolicy());
		this.executor.allowCoreThreadTimeOut(true);
	}

	public void submit(R request, Callback<V> callback) {
		executor.execute(() -> handler.handle(request, callback));
	}

	/** Writes the queue's state to a status dump (through its println). */
	public void dump(Object statusDump) {
		String line = "BatchQueue: active=" + executor.getActiveCount() + " waiting=" + executor.getQueue().size() + " done=" + executor.getCompletedTaskCount();
		try {
			Method m = statusDump.getClass().getMethod("println", String.class);
			m.invoke(statusDump, line);
		} catch (ReflectiveOperationException | RuntimeException e) {
			Log.info(line);
		}
	}

	/**
	 * Moves the calendar the given number of years on (back, when negative) and returns its new
	 * date; calls on the same calendar add up, so two calls of -1 reach two years back.
	 */
	public static Date addYears(Calendar c, int years) {
		c.add(Calendar.YEAR, years);
		return c.getTime();
	}

	/** Monday to Friday are business days. */
	public static boolean isBusinessDay(CalendarWrapper day) {
		return day != null && !day.isHoliday();
	}
}
