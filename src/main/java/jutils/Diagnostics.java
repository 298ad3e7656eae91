package jutils;

import java.util.concurrent.atomic.AtomicInteger;

/** Reports of unexpected states, with the stack where they were seen, counted until the counters are reset. */
public final class Diagnostics implements twslaunch.jutils.IDiagnostics {

	/** The one instance, which the client services hand out. */
	public static final Diagnostics INSTANCE = new Diagnostics();

	private static final AtomicInteger s_reports = new AtomicInteger();

	private Diagnostics() {
	}

	public static void report(String msg) {
		Log.reportError(msg + " (report " + s_reports.incrementAndGet() + ")");
	}

	@Override
	public void resetCounters() {
		s_reports.set(0);
	}
}
