package jutils.health;

/**
 * Busy time over a sliding history, kept in buckets: the load is the busy time of the buckets in
 * the history over their total length.
 */
public class SlidingWindow {

	private final int intervalMs;
	private final long[] busy;
	private int count;
	private int next;
	private long current;
	private long intervalStart = System.currentTimeMillis();

	public SlidingWindow(int historyMs, int bucketMs) {
		this.intervalMs = Math.max(1, bucketMs);
		this.busy = new long[Math.max(1, historyMs / this.intervalMs)];
	}

	/** Adds busy time to the current interval, closing intervals that have passed. */
	public synchronized void add(long busyMs) {
		roll();
		current += busyMs;
	}

	private void roll() {
		long now = System.currentTimeMillis();
		while (now - intervalStart >= intervalMs) {
			busy[next] = current;
			next = (next + 1) % busy.length;
			count = Math.min(count + 1, busy.length);
			current = 0;
			intervalStart += intervalMs;
		}
	}

	/** Whether the window has filled once. */
	public synchronized boolean isReady() {
		roll();
		return count == busy.length;
	}

	/** Busy share of the window, 0 to 1. */
	public synchronized double getLoad() {
		roll();
		if (count == 0) {
			return 0;
		}
		long sum = 0;
		for (int i = 0; i < count; i++) {
			sum += busy[i];
		}
		return Math.min(1.0, (double) sum / ((long) count * intervalMs));
	}

	public synchronized void clear() {
		java.util.Arrays.fill(busy, 0);
		count = 0;
		next = 0;
		current = 0;
		intervalStart = System.currentTimeMillis();
	}
}
