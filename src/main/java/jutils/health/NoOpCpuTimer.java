package jutils.health;

/** The CPU timer used where per-thread CPU time is not supported: all its samples are 0. */
final class NoOpCpuTimer extends CpuTimer {

	NoOpCpuTimer() {
		super();
	}

	@Override
	public long[] elapsedMillis() {
		return new long[REAL_INDEX + 1];
	}
}
