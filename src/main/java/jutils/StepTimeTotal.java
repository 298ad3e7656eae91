package jutils;

/** Adds up the times recorded for one profile step. */
final class StepTimeTotal {

	private long total;

	synchronized void record(long time) {
		total += time;
	}

	synchronized long getTotal() {
		return total;
	}
}
