package jutils.thread;

import java.util.concurrent.atomic.AtomicBoolean;

/** A flag set once: setValue(true) answers true only for the first caller that sets it. */
public class AtomicFlag {

	private final AtomicBoolean value = new AtomicBoolean();

	/** Sets the flag; true when this call changed it. */
	public boolean setValue(boolean v) {
		return value.compareAndSet(!v, v);
	}

	public boolean getValue() {
		return value.get();
	}
}
