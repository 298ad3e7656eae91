package jutils;

import java.util.logging.Level;

/** Chart order debug lines by area; they go to Log. */
public final class ChartLogger {

	private ChartLogger() {
	}

	/** A line for the area with no source object. */
	public static void logMessage(Object area, Level level, String msg, Object... params) {
		Log.logToChart(area, level, null, msg, params);
	}

	public static void log(Object area, Level level, Object source, String msg, Object... params) {
		Log.logToChart(area, level, source, msg, params);
	}
}
