package jutils.health;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;

import jutils.Log;

/** Thread dumps: the state and stack of every live thread. */
public final class StackTool {

	private StackTool() {
	}

	/** The dump as text, one line per frame. */
	static String threadDump() {
		StringBuilder sb = new StringBuilder();
		for (ThreadInfo t : ManagementFactory.getThreadMXBean().dumpAllThreads(true, true)) {
			sb.append('"').append(t.getThreadName()).append("\" ").append(t.getThreadState()).append('\n');
			for (StackTraceElement e : t.getStackTrace()) {
				sb.append("    at ").append(e).append('\n');
			}
		}
		return sb.toString();
	}

	/** Writes the CPU time used so far by each live thread to the log. */
	public static void dumpCpuUsage(Object version) {
		java.lang.management.ThreadMXBean mx = ManagementFactory.getThreadMXBean();
		StringBuilder sb = new StringBuilder("CPU usage by thread (format " + version + "):\n");
		for (ThreadInfo t : mx.dumpAllThreads(false, false)) {
			long ns = mx.isThreadCpuTimeSupported() ? mx.getThreadCpuTime(t.getThreadId()) : -1;
			sb.append('"').append(t.getThreadName()).append("\" ").append(ns < 0 ? "n/a" : ns / 1000000 + " ms").append('\n');
		}
		Log.info(sb.toString());
	}

	/** Writes the dump to the log, tagged with the message format version. */
	public static void dumpStackTraces(Object version) {
		Log.info("Thread dump (format " + version + "):\n" + threadDump());
	}
}
