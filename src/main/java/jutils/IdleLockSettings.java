package jutils;

/** Session settings of the running program: how long it may stay idle before it locks. */
public final class IdleLockSettings {

	private static final IdleLockSettings INSTANCE = new IdleLockSettings();

	private volatile long idleTimeout;

	private IdleLockSettings() {
	}

	public static IdleLockSettings getInstance() {
		return INSTANCE;
	}

	/** Milliseconds of idle time before the lock; 0 or less for none. */
	public void setIdleTimeout(long millis) {
		idleTimeout = millis;
	}

	public long getIdleTimeout() {
		return idleTimeout;
	}
}
