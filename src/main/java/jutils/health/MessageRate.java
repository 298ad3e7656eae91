package jutils.health;

/**
 * Messages of one type over a sliding history kept in buckets: how many arrived and how long they
 * took on average, with flags that keep the rate and load warnings from being reported twice.
 */
public class MessageRate {

	private final int bucketMs;
	private final int[] counts;
	private final long[] durations;
	private int next;
	private long bucketStart = System.currentTimeMillis();
	private boolean rateReported;
	private boolean loadReported;

	public MessageRate(int historyMs, int bucketMs) {
		this.bucketMs = Math.max(1, bucketMs);
		int n = Math.max(1, historyMs / this.bucketMs);
		counts = new int[n];
		durations = new long[n];
	}

	/** Moves to the current bucket, emptying the ones that fell out of the history. */
	private void roll() {
		long now = System.currentTimeMillis();
		int steps = 0;
		while (now - bucketStart >= bucketMs && steps <= counts.length) {
			next = (next + 1) % counts.length;
			counts[next] = 0;
			durations[next] = 0;
			bucketStart += bucketMs;
			steps++;
		}
		if (now - bucketStart >= bucketMs) {
			bucketStart = now;
		}
	}

	/** One message handled in the given time. */
	public synchronized void addDuration(long duration) {
		roll();
		counts[next]++;
		durations[next] += duration;
	}

	/** Messages within the current period (one bucket). */
	public synchronized int getCount() {
		roll();
		return counts[next];
	}

	/** Average handling time of the messages within the history; 0 when there are none. */
	public synchronized long getAverageDuration() {
		roll();
		int c = 0;
		long d = 0;
		for (int i = 0; i < counts.length; i++) {
			c += counts[i];
			d += durations[i];
		}
		return c == 0 ? 0 : d / c;
	}

	public synchronized boolean isRateReported() { return rateReported; }
	public synchronized void setRateReported(boolean b) { rateReported = b; }
	public synchronized boolean isLoadReported() { return loadReported; }
	public synchronized void setLoadReported(boolean b) { loadReported = b; }
}
