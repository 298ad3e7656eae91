package jutils;

import java.util.logging.Level;

/** Debug lines of the charting code by area (see ChartLogWriter.DebugArea), through Log. */
public final class DebugLog {

	private static volatile DebugLog[] s_instance;

	private DebugLog() {
	}

	public static DebugLog[] getInstance() { return s_instance; }

	public static void info(String msg) { Log.info(msg); }
	public static void trace(String msg) { Log.trace(msg); }
	public static void warn(String msg) { Log.warning(msg); }

	/** A line for the area at the level, from the source, with the values that go with it. */
	public static void log(Object area, Level level, Object source, Object... params) {
		Object[] rest = params;
		String msg = "";
		if (params != null && params.length > 0 && params[0] instanceof String) {
			msg = (String) params[0];
			rest = java.util.Arrays.copyOfRange(params, 1, params.length);
		}
		Log.logToChart(area, level, source, msg, rest);
	}
}
