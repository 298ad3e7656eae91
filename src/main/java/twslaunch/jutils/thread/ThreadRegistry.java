package twslaunch.jutils.thread;

import java.util.Map;

import twslaunch.jutils.MessageWriter;

/**
 * The threads of the application, for the diagnostics dump.
 */
public final class ThreadRegistry {
	private static final ThreadRegistry instance = new ThreadRegistry();

	private ThreadRegistry() {
	}

	public static ThreadRegistry getInstance() {
		return instance;
	}

	/** Writes each live thread: name, state, daemon flag and the top of its stack. */
	public void dump(MessageWriter writer) {
		Map<Thread, StackTraceElement[]> traces = Thread.getAllStackTraces();
		writer.writeLine("Threads: " + traces.size());
		for (Map.Entry<Thread, StackTraceElement[]> e : traces.entrySet()) {
			Thread t = e.getKey();
			StackTraceElement[] stack = e.getValue();
			writer.writeLine("  " + t.getName() + " " + t.getState() + (t.isDaemon() ? " daemon" : "")
					+ (stack.length > 0 ? " at " + stack[0] : ""));
		}
	}
}
